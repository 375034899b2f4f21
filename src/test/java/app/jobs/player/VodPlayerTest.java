package app.jobs.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.drm.PlayerSurfaceView;

import com.google.android.exoplayer2.Player;
import com.ralrevex.horizongo.core.activity.player.VodActivity;
import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.function.BooleanSupplier;

/** Issue 11 job 6: the on-demand player plays a media item's stream. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VodPlayerTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      app.host.Jobs.signIn();
   }

   static void settle(BooleanSupplier until) {
      app.host.Jobs.settle(until);
   }

   /** The texts of the views that are not gone. */
   static String texts(View view) {
      return app.host.Jobs.texts(view);
   }

   static VodPlayerFragment player(VodActivity activity) {
      return (VodPlayerFragment) activity.getSupportFragmentManager().findFragmentById(app.R.id.fragment_player);
   }

   static String playing(VodActivity activity) {
      PlayerSurfaceView view = player(activity).getVideoPlayer();
      return view == null || view.player == null || view.player.getCurrentMediaItem() == null ? null
            : String.valueOf(view.player.getCurrentMediaItem().localConfiguration.uri);
   }

   @Test
   public void mediaItemPlaysItsStream() {
      VodActivity activity = Robolectric.buildActivity(VodActivity.class,
            VodActivity.Companion.createMediaItemIntent(RuntimeEnvironment.getApplication(), "mv-harbour-m", null, -1L, false, false)).setup().get();
      settle(() -> playing(activity) != null && player(activity).getVideoPlayer().player.getPlaybackState() == Player.STATE_READY);
      assertEquals("http://127.0.0.1:8089/streams/vod/mv-harbour-m/manifest.mpd", playing(activity));
      assertEquals(Player.STATE_READY, player(activity).getVideoPlayer().player.getPlaybackState());
      assertTrue(texts(activity.getWindow().getDecorView()).contains(activity.getString(app.R.string.breadcrumb_label_movies_and_series).toUpperCase()));
   }
}

package app.jobs.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base2.BaseApplication;
import app.drm.PlayerSurfaceView;
import app.jalreto.SettingsCache;
import app.observable.Markers;

import com.google.android.exoplayer2.Player;
import com.ralrevex.horizongo.core.activity.login.LoginLoadingActivity;
import com.ralrevex.horizongo.core.activity.player.VodActivity;
import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;
import com.ralrevex.horizongo.core.service.MqttMessageService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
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
      app.host.StartupProviders.install();
      Application app = RuntimeEnvironment.getApplication();
      Intent mqtt = new Intent(app, MqttMessageService.class);
      shadowOf(app).setComponentNameAndServiceForBindService(mqtt.getComponent(),
            Robolectric.buildService(MqttMessageService.class, mqtt).create().get().onBind(mqtt));
      SettingsCache settings = BaseApplication.Companion.getAppComponentFrom(app).getAuthProvider().get();
      settings.getSettings().observe(Markers.getFirst());
      settle(() -> settings.getSettingsId() != null);
      LoginLoadingActivity login = Robolectric.buildActivity(LoginLoadingActivity.class,
            LoginLoadingActivity.Companion.createIntent(app, "anna@example.com", "tv-anna-1", null)).setup().get();
      settle(login::isFinishing);
      assertTrue("signed in", login.isFinishing());
   }

   static void settle(BooleanSupplier until) {
      long end = System.currentTimeMillis() + 12000;
      while (!until.getAsBoolean() && System.currentTimeMillis() < end) {
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
         try {
            Thread.sleep(50);
         } catch (InterruptedException e) {
            return;
         }
      }
   }

   /** The texts of the views that are not gone. */
   static String texts(View view) {
      StringBuilder out = new StringBuilder();
      if (view.getVisibility() != View.GONE && view instanceof TextView) {
         out.append(((TextView) view).getText()).append('|');
      }
      if (view.getVisibility() != View.GONE && view instanceof ViewGroup) {
         for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
         }
      }
      return out.toString();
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

package app.jobs.player;

import static app.jobs.player.LinearPlayerTest.playing;
import static app.jobs.player.LinearPlayerTest.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.detail.options.LinearOptionsFragment;
import app.ui.options.LoadingOption;

import com.ralrevex.horizongo.core.activity.player.LinearPlayerActivity;
import com.ralrevex.horizongo.core.activity.player.VodActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Issue 11 job 3: the live options of the programme on now: watch from the start, watchlist add and remove. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveOptionsTest {

   @BeforeClass
   public static void server() throws Exception {
      LinearPlayerTest.server();
   }

   @Before
   public void signIn() {
      new LinearPlayerTest().signIn();
   }

   static String labels(LinearOptionsFragment options) {
      StringBuilder out = new StringBuilder();
      for (LoadingOption option : options.buildItems()) {
         out.append(option.getText()).append('|');
      }
      return out.toString();
   }

   @Test
   public void watchFromStartAndWatchlistToggle() {
      LinearPlayerActivity activity = Robolectric.buildActivity(LinearPlayerActivity.class,
            LinearPlayerActivity.Launcher.createIntent(RuntimeEnvironment.getApplication(), "st-01")).setup().get();
      settle(() -> playing(activity) != null && activity.fragment.presenter.getCurrentEvent() != null);
      activity.fragment.onPlaybackRequested();
      LinearOptionsFragment[] options = new LinearOptionsFragment[1];
      settle(() -> (options[0] = (LinearOptionsFragment) activity.fragment.getChildFragmentManager().findFragmentByTag("more options")) != null
            && options[0].adapter4 != null && options[0].getAdapter().getItemCount() > 0);
      assertEquals("Watch|Add to watchlist|", labels(options[0]));
      // The watchlist option adds the programme's series, and then offers to remove it.
      options[0].onItemSelected(options[0].buildItems().get(1));
      settle(() -> labels(options[0]).contains("Remove"));
      assertEquals("Watch|Remove from watchlist|", labels(options[0]));
      // Watch stops the live stream and plays the programme from its start.
      options[0].onItemSelected(options[0].buildItems().get(0));
      Intent next = shadowOf(activity).getNextStartedActivity();
      assertEquals(VodActivity.class.getName(), next.getComponent().getClassName());
      assertEquals(null, playing(activity));
   }
}

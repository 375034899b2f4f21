/*
 * Moves a channel in the channel order edit screen with remote keys and checks the new order both
 * in the channel feed and in the rows shown. It then runs the reset on the option screen and
 * checks that the original order comes back. Finally it feeds results to onActivityResult to check
 * where the edit screen goes next. The server is started once for the class, and each test signs
 * in first. order reads the channel names from the fragment's channels use case, and row reads the
 * name shown in one laid-out row.
 */
package app.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.ui.settings2.DraggableOptionSelectorFragment;
import app.ui.settings2.ResetFragment;

import com.ralrevex.horizongo.core.activity.settings.ChannelOrderEditOptionActivity;
import com.ralrevex.horizongo.core.activity.settings.SettingsOptionActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Moving a channel in the channel order and saving it on the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChannelOrderTest {

   @BeforeClass
   public static void server() throws Exception {
      // Runs once, before any test in the class.
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      // Runs before each test, so the screens open signed in.
      SettingsJobs.signIn();
   }

   /**
    * Joins the channel names with a trailing bar, for example "Channel One|News 24|Sport Arena|…",
    * so startsWith checks match whole names. Each element is cast to app.guide.model.Channel.
    */
   private static String order(DraggableOptionSelectorFragment edit) {
      StringBuilder out = new StringBuilder();
      for (Object channel : edit.getChannelsUseCase().getChannelFeed(true).get(5000).getChannels()) {
         out.append(app.stream.StreamInfo.getStreamName((app.guide.model.Channel) channel)).append('|');
      }
      return out.toString();
   }

   private static String row(DraggableOptionSelectorFragment edit, int position) {
      // findViewByPosition returns null for a position that is not laid out, which is why the test
      // waits for at least two children before calling this.
      android.view.ViewGroup row = (android.view.ViewGroup) edit.binding.recycler.getLayoutManager().findViewByPosition(position);
      // The name is taken from the row's second child, which must be a TextView.
      return String.valueOf(((android.widget.TextView) row.getChildAt(1)).getText());
   }

   @Test
   public void movedChannelIsSavedTheResetUndoesItAndTheRedirectGoesHome() {
      ChannelOrderEditOptionActivity activity = Robolectric.buildActivity(ChannelOrderEditOptionActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), ChannelOrderEditOptionActivity.class)).setup().get();
      DraggableOptionSelectorFragment edit = activity.adapter;
      // The keys below need rows to move between, so wait until the adapter exists and holds
      // items.
      SettingsJobs.settle(() -> edit.adapter != null && edit.adapter.getItemCount() > 0);
      assertTrue(order(edit).startsWith("Channel One|News 24|Sport Arena|"));
      // Down onto the first channel, pick it up, down once, put it down: the new order is saved.
      SettingsJobs.press("DPAD_DOWN", "DPAD_CENTER", "DPAD_DOWN", "DPAD_CENTER");
      // Wait until the saved order reads back from the feed before asserting it.
      SettingsJobs.settle(() -> order(edit).startsWith("News 24|Channel One|Sport Arena|"));
      assertTrue(order(edit).startsWith("News 24|Channel One|Sport Arena|"));
      // Each row shows its channel's name, in the new order.
      SettingsJobs.settle(() -> edit.binding.recycler.getChildCount() > 1);
      assertEquals("News 24", row(edit, 0));
      assertEquals("Channel One", row(edit, 1));

      // The reset on the option screen puts the channels back in their numbers' order.
      SettingsOptionActivity reset = Robolectric.buildActivity(SettingsOptionActivity.class,
            SettingsOptionActivity.ACCESSOR.createIntent(RuntimeEnvironment.getApplication(), 12, null)).setup().get();
      // The fragment is looked up by its tag only after it has been added.
      SettingsJobs.settle(() -> reset.getSupportFragmentManager().findFragmentByTag("option_selector") != null);
      ResetFragment resetOptions = (ResetFragment) reset.getSupportFragmentManager().findFragmentByTag("option_selector");
      // Picks the first option on the screen.
      SettingsJobs.choose(0);
      SettingsJobs.settle(reset::isFinishing);
      assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
      // The use case is cleared so that order asks for the feed again after the reset.
      edit.getChannelsUseCase().clear();
      assertTrue(order(edit).startsWith("Channel One|News 24|Sport Arena|"));

      // An error screen that asks for the home page sends the user there; otherwise the screen closes.
      shadowOf(activity).clearNextStartedActivities();
      // With redirectToHomepage true, the edit screen starts MainActivity instead of closing.
      activity.onActivityResult(1863, Activity.RESULT_OK, new Intent().putExtra("redirectToHomepage", true));
      assertEquals("MainActivity", SettingsJobs.target(shadowOf(activity).getNextStartedActivity()));
      // Null result data means no redirect, so the screen finishes.
      activity.onActivityResult(1863, Activity.RESULT_OK, null);
      assertTrue(activity.isFinishing());
   }
}

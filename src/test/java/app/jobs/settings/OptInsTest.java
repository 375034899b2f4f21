/*
 * Walks the recommendations, web recommendations and voting opt-in screens with remote keys, then
 * checks each choice with a fresh read from the server. Each screen is built with Robolectric. The
 * test waits for its option list, moves the highlight, presses OK and waits for the screen to
 * finish before asking the server. The rating repository taken from the first screen's fragment is
 * reused for the last check. The web setting is written back to off so that later tests on the
 * shared server start from the account's own choice.
 */
package app.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.ui.options.SimpleOption;
import app.ui.settings2.RecommendationsFragment;
import app.ui.settings2.RecommendationsOptFragment;

import com.ralrevex.horizongo.core.activity.settings.RecommendationsOptionActivity;
import com.ralrevex.horizongo.core.activity.settings.SkoOptionActivity;
import com.ralrevex.horizongo.core.activity.settings.WebRecommendationsOptionActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/** The opt-ins for recommendations, web recommendations and voting, stored on the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OptInsTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      SettingsJobs.signIn();
   }

   /**
    * setup runs the activity through create, start and resume, so its layout and focus are in
    * place before any key is pressed.
    */
   private static <T extends android.app.Activity> T start(Class<T> type) {
      return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
   }

   @Test
   public void recommendationsWebRecommendationsAndVotingOptInsAreStoredOnTheServer() {
      RecommendationsOptionActivity reng = start(RecommendationsOptionActivity.class);
      // The option_selector fragment can be added after setup returns, so the test waits for it
      // before the cast below.
      SettingsJobs.settle(() -> reng.getSupportFragmentManager().findFragmentByTag("option_selector") != null);
      RecommendationsFragment rengOptions = (RecommendationsFragment) reng.getSupportFragmentManager().findFragmentByTag("option_selector");
      List<SimpleOption> items = rengOptions.buildItems();
      assertEquals("Turn on", items.get(0).getText().toString());
      // Clearing the history asks first, on the option screen's clear-history type.
      shadowOf(reng).clearNextStartedActivities();
      // choose(1) is one DOWN from the first row, then OK, which picks the second row.
      SettingsJobs.choose(1);
      // The extra defaults to -1, so a missing extra fails against 13 instead of slipping through.
      assertEquals(13, shadowOf(reng).getNextStartedActivity().getIntExtra("extra_setting_item_type", -1));
      // The confirm screen is only recorded, not built, so these keys still reach this list: UP
      // back to the turn-on row, then OK.
      SettingsJobs.press("DPAD_UP", "DPAD_CENTER");
      SettingsJobs.settle(reng::isFinishing);
      // fetchSession(true).get(5000) waits at most 5000 ms for a session whose opt-in settings
      // hold the stored status, not the screen's own state.
      assertEquals("optedIn", rengOptions.getRatingRepository().fetchSession(true).get(5000)
            .getProfileSettings().getOptInSettings().getRecommendations().getStatus());

      WebRecommendationsOptionActivity web = start(WebRecommendationsOptionActivity.class);
      SettingsJobs.settle(() -> web.getSupportFragmentManager().findFragmentByTag("option_selector") != null);
      RecommendationsOptFragment webOptions = (RecommendationsOptFragment) web.getSupportFragmentManager().findFragmentByTag("option_selector");
      // getItems stays null for a while after the fragment exists, so the test waits a second
      // time.
      SettingsJobs.settle(() -> webOptions.getItems() != null);
      // Only the second row's state is set, which is why a single UP below reaches the first row.
      assertTrue(webOptions.getItems().get(1).getState().get());
      // The current choice (off) is highlighted: UP to "on", then OK.
      SettingsJobs.press("DPAD_UP", "DPAD_CENTER");
      SettingsJobs.settle(web::isFinishing);
      // Both the fragment's optStatus and a new read through the use case must show the opt-in,
      // covering the local copy and the stored one.
      assertTrue(webOptions.optStatus.getActivityOptIn());
      assertTrue(webOptions.recommendationsUseCase.getOptInSettings().get(5000).getActivityOptIn());
      // Back to the household's own choice for the other tests on this server.
      webOptions.optStatus.setActivityOptIn(false);
      // get(5000) blocks until the write is done, so the reset has finished before the voting
      // screen starts.
      webOptions.recommendationsUseCase.setOptInSettings(webOptions.optStatus).get(5000);

      SkoOptionActivity sko = start(SkoOptionActivity.class);
      // The options are read only after the busy flag clears, once the current choice has been
      // loaded.
      SettingsJobs.settle(() -> !sko.viewModel.getBusyLiveData().get());
      // Row 1 is Declined and is selected, so the highlight starts there and one UP reaches the
      // accept row.
      assertEquals("Declined", sko.options.get(1).getText().toString());
      assertTrue(sko.options.get(1).getState().get());
      // The current choice (declined) is highlighted: UP to accept, then OK.
      SettingsJobs.press("DPAD_UP", "DPAD_CENTER");
      // A second choice while the first is on its way is dropped (unless the answer came at once and closed the screen).
      if (!sko.isFinishing()) {
         // DOWN and OK would pick Declined again; the optedIn check below shows this second choice
         // had no effect.
         SettingsJobs.press("DPAD_DOWN", "DPAD_CENTER");
      }
      SettingsJobs.settle(sko::isFinishing);
      // The repository from the first, already finished screen's fragment is reused for this
      // server read.
      assertEquals("optedIn", rengOptions.getRatingRepository().fetchSession(true).get(5000)
            .getProfileSettings().getOptInSettings().getSko().getStatus());
   }
}

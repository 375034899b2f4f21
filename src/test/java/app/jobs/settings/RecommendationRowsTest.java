package app.jobs.settings;

import static org.junit.Assert.assertTrue;

import app.ui.settings.item.SettingsItem;
import app.ui.settings2.SettingsFragment;

import com.ralrevex.horizongo.core.activity.home.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The recommendations and web recommendations rows of the settings page, for ben in Germany, whose settings grant them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RecommendationRowsTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Test
   public void benInGermanyHasTheRecommendationsRows() {
      app.host.Jobs.signIn("de", "ben@example.com", "tv-ben-2");
      MainActivity host = Robolectric.buildActivity(MainActivity.class,
            MainActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
      SettingsFragment settings = SettingsJobs.openSettings(host);
      StringBuilder rows = new StringBuilder();
      for (SettingsItem item : settings.viewModel.getItemsLiveData().get()) {
         rows.append(item.title).append('|');
      }
      assertTrue(rows.toString(), rows.toString().contains("|Recommendations|Web feeds|"));
   }
}

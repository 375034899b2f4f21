package app.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.ui.settings.item.SettingsItem;
import app.ui.settings2.SettingsFragment;

import com.ralrevex.horizongo.core.activity.home.MainActivity;
import com.ralrevex.horizongo.core.activity.settings.WebRecommendationsOptionActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
      ActivityController<MainActivity> page = Robolectric.buildActivity(MainActivity.class,
            MainActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), null)).setup();
      MainActivity host = page.get();
      SettingsFragment settings = SettingsJobs.openSettings(host);
      StringBuilder rows = new StringBuilder();
      for (SettingsItem item : settings.viewModel.getItemsLiveData().get()) {
         rows.append(item.title).append('|');
      }
      assertTrue(rows.toString(), rows.toString().contains("|Recommendations|Web feeds|"));
      // The rows are on the page, each with its summary.
      SettingsJobs.settle(() -> SettingsJobs.texts(settings.getView()).contains("|Web feeds|Disabled|"));
      assertEquals("Disabled", summary(settings, "Web feeds"));

      // DOWN, RIGHT to the web feeds row, OK; there UP to "on", OK: back on the page the row shows its new summary.
      shadowOf(host).clearNextStartedActivities();
      SettingsJobs.press("DPAD_DOWN", "DPAD_RIGHT", "DPAD_CENTER");
      Intent option = SettingsJobs.next(host);
      assertEquals("WebRecommendationsOptionActivity", SettingsJobs.target(option));
      page.pause().stop();
      WebRecommendationsOptionActivity web = Robolectric.buildActivity(WebRecommendationsOptionActivity.class, option).setup().get();
      SettingsJobs.settle(() -> web.getSupportFragmentManager().findFragmentByTag("option_selector") != null
            && !SettingsJobs.selected(web.getWindow().getDecorView()).isEmpty());
      SettingsJobs.press("DPAD_UP", "DPAD_CENTER");
      SettingsJobs.settle(web::isFinishing);
      page.restart().resume();
      SettingsJobs.settle(() -> "Enabled".equals(summary(settings, "Web feeds")));
      assertEquals("Enabled", summary(settings, "Web feeds"));
   }

   /** The summary the page shows under the row's title. */
   private static String summary(SettingsFragment settings, String title) {
      String shown = SettingsJobs.texts(settings.getView());
      int at = shown.indexOf("|" + title + "|");
      return at < 0 ? null : shown.substring(at + title.length() + 2).split("\\|", 2)[0];
   }
}

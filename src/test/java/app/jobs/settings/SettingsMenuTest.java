package app.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import java.util.List;

/** The settings page the side menu opens, its rows and where each one leads. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsMenuTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   private static String opened(MainActivity host, SettingsFragment settings, int position) {
      settings.openSettingItem(position);
      Intent next = shadowOf(host).getNextStartedActivity();
      return next == null ? null : SettingsJobs.target(next) + ":" + next.getIntExtra("extra_setting_item_type", -1);
   }

   private static String pressed(MainActivity host, String... keys) {
      SettingsJobs.press(keys);
      Intent next = shadowOf(host).getNextStartedActivity();
      return next == null ? null : SettingsJobs.target(next) + ":" + next.getIntExtra("extra_setting_item_type", -1);
   }

   @Test
   public void settingsPageListsRowsShowsVersionAndOpensEachRow() {
      SettingsJobs.signIn();
      MainActivity host = Robolectric.buildActivity(MainActivity.class,
            MainActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
      SettingsFragment settings = SettingsJobs.openSettings(host);
      StringBuilder rows = new StringBuilder();
      for (SettingsItem item : settings.viewModel.getItemsLiveData().get()) {
         rows.append(item.type).append('=').append(item.title).append('|');
      }
      // The voting row comes in once the account has a voting choice (the opt-ins test makes one).
      assertEquals("0=Anna Visser|1=Parental control|14=Last viewed channels|4=Channel order|6=App language|7=Reminder time|8=FAQ|"
            + "9=Legal information|19=Country|20=Network diagnostics|", rows.toString().replace("17=Audience research|", ""));
      shadowOf(host).clearNextStartedActivities();
      assertTrue(SettingsJobs.texts(settings.getView()).contains("Version 4.17.6 (51)"));
      // The menu, closed by the settings item, handed the focus to the page and its grid the first row: each row by keys
      // (four a row).
      assertEquals("SettingsOptionActivity:0", pressed(host, "DPAD_CENTER"));
      assertEquals("ParentalOptionActivity:-1", pressed(host, "DPAD_RIGHT", "DPAD_CENTER"));
      assertEquals("SettingsOptionActivity:14", pressed(host, "DPAD_RIGHT", "DPAD_CENTER"));
      assertEquals("SettingsOptionActivity:4", pressed(host, "DPAD_RIGHT", "DPAD_CENTER"));
      // RIGHT at the row's end moves nothing; DOWN goes to the row below.
      assertEquals("LegalInformationActivity:-1", pressed(host, "DPAD_RIGHT", "DPAD_DOWN", "DPAD_CENTER"));
      assertEquals("FAQActivity:-1", pressed(host, "DPAD_LEFT", "DPAD_CENTER"));
      assertEquals("SettingsOptionActivity:7", pressed(host, "DPAD_LEFT", "DPAD_CENTER"));
      assertEquals("SettingsOptionActivity:6", pressed(host, "DPAD_LEFT", "DPAD_CENTER"));
      assertEquals("SettingsOptionActivity:19", pressed(host, "DPAD_DOWN", "DPAD_CENTER"));
      assertEquals("SettingsOptionActivity:20", pressed(host, "DPAD_RIGHT", "DPAD_CENTER"));
      // The row types anna's list has no row for.
      assertEquals("RecommendationsOptionActivity:-1", opened(host, settings, 2));
      assertEquals("WebRecommendationsOptionActivity:-1", opened(host, settings, 3));
      assertEquals("SkoOptionActivity:-1", opened(host, settings, 17));
      assertEquals("GenericErrorActivity:-1", opened(host, settings, 18));
      assertEquals("CreateOrEditProfileActivity:-1", opened(host, settings, 23));
      assertEquals("SplashActivity:-1", opened(host, settings, 15));
      // The debug overlay switch turns on at the first choice.
      assertNull(opened(host, settings, 16));
      assertEquals(Boolean.TRUE, settings.preferences.getBoolean("videoDebugOverlay"));
      // A position without a branch opens nothing.
      assertNull(opened(host, settings, 5));
   }

   /** A row's option chosen by keys: back on the page the row shows its new summary (ben in Germany, whose settings grant web feeds). */
   @Test
   public void webFeedsTurnedOnByKeysShowsEnabledBackOnThePage() {
      app.host.Jobs.signIn("de", "ben@example.com", "tv-ben-2");
      ActivityController<MainActivity> page = Robolectric.buildActivity(MainActivity.class,
            MainActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), null)).setup();
      MainActivity host = page.get();
      SettingsFragment settings = SettingsJobs.openSettings(host);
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

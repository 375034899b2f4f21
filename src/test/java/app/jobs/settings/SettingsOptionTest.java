/*
 * Drives the settings option screen under Robolectric against a local HTTP server and checks what
 * each choice stores or starts. Each test opens the screen with open(), which waits for the
 * option_selector fragment and clears intents started so far. It then picks an entry with
 * choose(), which also returns the entry texts joined by '|'. Sign-out is checked end to end: the
 * session token is read before the choice, and known() polls the server until the token is gone.
 * The server must be running and a user signed in before each test.
 */
package app.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.app.Application;

import app.base2.BaseApplication;
import app.common.data.ParcelableList;
import app.language.LanguageManager;
import app.country.CountryManager;
import app.settings.model.AppCountry;
import app.ui.language.LanguagePickerFragment;
import app.ui.options.SimpleOption;
import app.ui.options2.OptionSelectorDialog;
import app.ui.settings2.AppLanguageOrderOption;
import app.ui.settings2.ClearHistoryConfirmDialog;
import app.ui.settings2.LanguageFragment;
import app.ui.settings2.ReminderTimeDialog;
import app.ui.settings2.SignOutFragment;

import com.ralrevex.horizongo.core.activity.settings.SettingsOptionActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/** The settings option screen and the choices of the types it hosts. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsOptionTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      // Runs before each test, so a test that signs out does not leave the next one without a
      // session.
      SettingsJobs.signIn();
   }

   private static SettingsOptionActivity open(int type) {
      // The intent comes from the screen's own factory with no extra arguments, and setup() takes
      // the activity through create, start and resume.
      SettingsOptionActivity activity = Robolectric.buildActivity(SettingsOptionActivity.class,
            SettingsOptionActivity.ACCESSOR.createIntent(RuntimeEnvironment.getApplication(), type, null)).setup().get();
      // Under the paused looper the fragment may be added later, so this waits for the
      // option_selector tag before any caller looks it up.
      SettingsJobs.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("option_selector") != null);
      // Drops intents started while the screen opened, so a later getNextStartedActivity() sees
      // only what the choice starts; the cancel check depends on this to get null.
      shadowOf(activity).clearNextStartedActivities();
      return activity;
   }

   @SuppressWarnings("unchecked")
   private static String choose(SettingsOptionActivity activity, int index) {
      OptionSelectorDialog<SimpleOption> options =
            (OptionSelectorDialog<SimpleOption>) activity.getSupportFragmentManager().findFragmentByTag("option_selector");
      // Each text is followed by '|', so entries "Sign out" and "Cancel" give "Sign out|Cancel|".
      List<SimpleOption> items = options.buildItems();
      StringBuilder texts = new StringBuilder();
      for (SimpleOption item : items) {
         texts.append(item.getText()).append('|');
      }
      // The texts were collected before this call, so the returned string shows the entries as
      // they were before the choice.
      SettingsJobs.choose(index);
      return texts.toString();
   }

   /** Whether the stand-in server still knows the session token. */
   private static boolean known(String token) {
      try {
         java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL(
               "http://127.0.0.1:" + app.host.StandInServer.PORT + "/oesp/v2/NL/nld/web/session").openConnection();
         // Only HTTP 200 counts as the token still being known.
         get.setRequestProperty("X-OESP-Token", token);
         return get.getResponseCode() == 200;
      } catch (java.io.IOException e) {
         // An I/O failure counts as still known, so a wait on !known(token) keeps waiting instead
         // of passing when the server cannot be reached.
         return true;
      }
   }

   @Test
   public void reminderTimeIsStoredAndSignOutEndsTheSessionAndRestartsAtTheSplash() {
      SettingsOptionActivity reminder = open(7);
      assertTrue(SettingsJobs.texts(reminder.getWindow().getDecorView()).contains("Reminder time"));
      // Index 1 is the second entry, "5 minutes before"; choosing it sets RESULT_OK and finishes
      // the screen.
      assertEquals("At the start|5 minutes before|", choose(reminder, 1));
      assertEquals(Activity.RESULT_OK, shadowOf(reminder).getResultCode());
      assertTrue(reminder.isFinishing());
      // Five minutes is stored in milliseconds: 5 × 60 × 1000 = 300000. The fragment can still be
      // found on the finishing activity, so its store is read through it.
      assertEquals(Long.valueOf(300_000L), ((ReminderTimeDialog) reminder.getSupportFragmentManager()
            .findFragmentByTag("option_selector")).settingsStore.getLong("reminderTime"));

      // Cancelling the sign-out goes back and signs nobody out.
      SettingsOptionActivity cancel = open(0);
      // On the sign-out screen index 1 is "Cancel".
      choose(cancel, 1);
      assertTrue(cancel.isFinishing());
      // Null here depends on open() having cleared earlier intents: cancelling starts nothing.
      assertNull(shadowOf(cancel).getNextStartedActivity());

      SettingsOptionActivity signOut = open(0);
      SignOutFragment fragment = (SignOutFragment) signOut.getSupportFragmentManager().findFragmentByTag("option_selector");
      // The token is read before signing out, waiting up to 5000 ms, so the server can be asked
      // about it afterwards.
      String token = fragment.sessionManager.fetchSession(false).get(5000).getOespToken();
      assertEquals("Sign out|Cancel|", choose(signOut, 0));
      Intent splash = shadowOf(signOut).getNextStartedActivity();
      assertEquals("SplashActivity", SettingsJobs.target(splash));
      // The clear-task flag is tested as one bit of the flags, so other flags may be set alongside
      // it.
      assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
      // The logout goes out after the splash is started; the server is asked (a read, which ends nothing) until it is in.
      SettingsJobs.settle(() -> !known(token));
      // The old token is sent in a second logout; an exception from get() is taken to mean the
      // server refused it.
      boolean refused = false;
      try {
         // The server knows the token no more.
         fragment.sessionManager.logout(token, "anna@example.com").get(5000);
      } catch (RuntimeException e) {
         refused = true;
      }
      assertTrue("the server has ended the session", refused);
   }

   @Test
   public void aStoredLanguageWithItsRegionKeepsTheNamesOfTrackLanguages() throws Exception {
      BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
      // English, which the device already shows, stored with its region.
      app.preferences.edit().putString("appLanguage", "en_GB").commit();
      // Off the main thread the names load in place, so they are in once the start's locale step returns.
      Thread start = new Thread(() -> app.applyLocale(null));
      // join() waits for the thread, so the label check below runs only after applyLocale has
      // returned.
      start.start();
      start.join();
      // With English set, the code "nld" is labelled "Dutch"; the region in "en_GB" must not stop
      // the names from loading.
      assertEquals("Dutch", LanguageManager.INSTANCE.getLabel("nld", app, true));
   }

   @Test
   public void lastViewedChannelsAreClearedNetworkCheckStartsAndCountryAndLanguageAreChanged() {
      SettingsOptionActivity clear = open(14);
      ClearHistoryConfirmDialog confirm = (ClearHistoryConfirmDialog) clear.getSupportFragmentManager().findFragmentByTag("option_selector");
      // The key is the prefix plus the user id, or the prefix alone when the id is null: a user id
      // of 42 gives "lastWatchedChannels42".
      String key = "lastWatchedChannels" + (confirm.profileRepository.getUserId() == null ? "" : confirm.profileRepository.getUserId());
      // Two channel ids are seeded so the clear has something to remove.
      confirm.settingsStore.edit().putString(key, "ch-01,ch-02").commit();
      assertEquals("Clear history|Cancel|", choose(clear, 0));
      // Index 0, "Clear history", removes the key, so reading it gives null.
      assertNull(confirm.settingsStore.getString(key));
      assertTrue(clear.isFinishing());

      SettingsOptionActivity network = open(20);
      // Index 0 on this screen starts the network analysis screen.
      choose(network, 0);
      assertEquals("NetworkAnalysisActivity", SettingsJobs.target(shadowOf(network).getNextStartedActivity()));

      Application app = RuntimeEnvironment.getApplication();
      CountryManager countries = BaseApplication.Companion.getAppComponentFrom(app).getCountryManager();
      // The country list comes from the auth provider, waiting up to 5000 ms, and is handed to the
      // picker wrapped in a ParcelableList.
      List<AppCountry> list = BaseApplication.Companion.getAppComponentFrom(app).getAuthProvider().get().getCountries().get(5000);
      // This screen needs the country list as arguments, so it is built here instead of through
      // open().
      SettingsOptionActivity country = Robolectric.buildActivity(SettingsOptionActivity.class, SettingsOptionActivity.ACCESSOR
            .createIntent(app, 19, LanguagePickerFragment.createArguments(new ParcelableList<>(list)))).setup().get();
      SettingsJobs.settle(() -> country.getSupportFragmentManager().findFragmentByTag("option_selector") != null);
      LanguagePickerFragment picker = (LanguagePickerFragment) country.getSupportFragmentManager().findFragmentByTag("option_selector");
      // Index 1 of the offered countries shows "Deutschland"; choosing it sets the current country
      // code to "de".
      assertEquals("Deutschland", picker.getItems().get(1).getText().toString());
      SettingsJobs.choose(1);
      assertEquals("de", countries.getCountry().getCode());
      // Puts the current country back to the list's first entry once the change is checked.
      countries.setCountry(list.get(0));

      SettingsOptionActivity language = open(6);
      LanguageFragment languages = (LanguageFragment) language.getSupportFragmentManager().findFragmentByTag("option_selector");
      List<AppLanguageOrderOption> offered = languages.buildItems();
      assertEquals("Nederlands", offered.get(0).getText().toString());
      // The current language (English) is highlighted: UP to Nederlands, then OK.
      SettingsJobs.press("DPAD_UP", "DPAD_CENTER");
      // OK stores "nl" as the app language, starts the splash screen and writes "nl" into the
      // current profile's options, which are read back with a 5000 ms wait.
      assertEquals("nl", languages.preferences.getString("appLanguage"));
      assertEquals("SplashActivity", SettingsJobs.target(SettingsJobs.next(language)));
      assertEquals("nl", languages.profileRepository.getCurrentProfile().get(5000).getOptions().getLang());
   }
}

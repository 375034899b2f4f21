package app.jobs.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import app.base2.BaseApplication;
import app.base2.ResourceIds;
import app.home.animation.HomeMenuFragment;
import app.host.AppServices;
import app.jalreto.SettingsCache;
import app.observable.Markers;
import app.ui.settings2.SettingsFragment;

import com.ralrevex.horizongo.core.activity.home.MainActivity;
import com.ralrevex.horizongo.core.activity.login.LoginLoadingActivity;
import com.ralrevex.horizongo.core.service.MqttMessageService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** What the settings tests share: the login as the program does it, and waiting on the server's answers. */
final class SettingsJobs {

   private SettingsJobs() {
   }

   /** Settings first as the splash loads them, then the login screen's own sign-in. */
   static void signIn() {
      app.host.StartupProviders.install();
      app.host.Remote.television();
      Application app = RuntimeEnvironment.getApplication();
      AppServices.create(MqttMessageService.class);
      SettingsCache settings = BaseApplication.Companion.getAppComponentFrom(app).getAuthProvider().get();
      settings.getSettings().observe(Markers.getFirst());
      settle(() -> settings.getSettingsId() != null);
      // The country picked at the first start (the first of the server's list), and the language it brings.
      BaseApplication.Companion.getAppComponentFrom(app).getCountryManager().setCountry(settings.getCountries().get(5000).get(0));
      ((BaseApplication) app).applyLocale(null);
      LoginLoadingActivity login = Robolectric.buildActivity(LoginLoadingActivity.class,
            LoginLoadingActivity.Companion.createIntent(app, "anna@example.com", "tv-anna-1", null)).setup().get();
      settle(login::isFinishing);
      assertTrue("signed in", login.isFinishing());
      // What the login started (home and the welcome) is not what the tests look at.
      shadowOf(login).clearNextStartedActivities();
   }

   /** Home, then by keys the side menu's settings item: the settings page once its rows are loaded and highlighted. */
   static SettingsFragment openSettings(MainActivity host) {
      // The home page the start loads first, which would otherwise take the place of the settings when it comes in later.
      settle(() -> host.getSupportFragmentManager().findFragmentById(ResourceIds.fragment_main) != null);
      // LEFT opens the side menu, DOWN walks it to the settings item (the last page item), CENTER opens the page.
      press("DPAD_LEFT");
      HomeMenuFragment menu = (HomeMenuFragment) host.getSupportFragmentManager().findFragmentById(ResourceIds.fragment_menu);
      for (int i = 0; i < 10 && !menu.binding.menuView.getCurrentFocus().isSettingsMenuItem(); i++) {
         press("DPAD_DOWN");
      }
      press("DPAD_CENTER");
      settle(() -> host.getSupportFragmentManager().findFragmentById(ResourceIds.fragment_main) instanceof SettingsFragment);
      SettingsFragment settings = (SettingsFragment) host.getSupportFragmentManager().findFragmentById(ResourceIds.fragment_main);
      // The closed menu hands the focus to the page: its grid, once the rows are in, highlights the first.
      settle(() -> settings.viewModel.getItemsLiveData().get() != null && settings.adapter.flatPosition() >= 0);
      return settings;
   }

   static void settle(BooleanSupplier until) {
      settle(until, 12000);
   }

   static void settle(BooleanSupplier until, long millis) {
      app.host.Jobs.settle(until, millis);
   }

   /** The next screen the activity starts, waiting for the server's answers. */
   static Intent next(Activity activity) {
      Intent[] next = new Intent[1];
      settle(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
      return next[0];
   }

   static String target(Intent intent) {
      return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
   }

   /** Presses the keys, by name (DPAD_DOWN, 4, ...), on the remote. */
   static void press(String... keys) {
      for (String key : keys) {
         app.host.Remote.press(key);
      }
   }

   /** Chooses the option at the index of the list that has the keys, from its first row: DOWN to it, then OK. */
   static void choose(int index) {
      for (int i = 0; i < index; i++) {
         press("DPAD_DOWN");
      }
      press("DPAD_CENTER");
   }

   /** Moves the highlight of the list in the window with the key until the highlighted row shows the text, then OK. */
   static void chooseText(View root, String key, String text) {
      settle(() -> !selected(root).isEmpty());
      for (int i = 0; i < 10 && !selected(root).contains(text + "|"); i++) {
         press(key);
      }
      press("DPAD_CENTER");
   }

   static String selected(View view) {
      return app.host.Jobs.selected(view);
   }

   /** The texts of the views that are not gone. */
   static String texts(View view) {
      return app.host.Jobs.texts(view);
   }
}

package app.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.host.Remote;
import app.net.response.MiscUtils;
import app.prefs.SecurePreferences;

import app.ui.language.LanguagePickerFragment;
import app.ui.options.StatefulOption;

import com.crashlytics.android.Crashlytics;
import com.ralrevex.horizongo.core.activity.home.MainActivity;
import com.ralrevex.horizongo.core.activity.login.LoginFailedActivity;
import com.ralrevex.horizongo.core.activity.login.LoginLoadingActivity;
import com.ralrevex.horizongo.core.activity.login.LoginManualActivity;
import com.ralrevex.horizongo.core.activity.onboarding.WelcomeActivity;
import com.ralrevex.horizongo.core.activity.splash.SelectCountryActivity;
import com.ralrevex.horizongo.core.activity.splash.SplashActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Start-up and login through the real Application against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartAndLoginTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void providers() {
      app.host.StartupProviders.install();
      Remote.television();
   }

   /** Idles the main looper until the activity starts another one (the server answers on other threads); it gives up after 12 s and 200 turns both. */
   private static Intent nextStarted(Activity activity) throws InterruptedException {
      long end = System.currentTimeMillis() + 12000;
      // The loop goes on while either bound holds. Each turn sleeps 25 ms of real time, so 200
      // turns take about 5 s, and the 12 s clock is usually the bound that ends it.
      for (int i = 0; i < 200 || System.currentTimeMillis() < end; i++) {
         // On a paused looper, idleFor moves the looper clock 50 ms ahead and runs what becomes
         // due, so delayed posts fire too.
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
         // Each call removes the intent it returns, so a later call gives the next started screen,
         // or null.
         Intent next = shadowOf(activity).getNextStartedActivity();
         if (next != null) {
            return next;
         }
         Thread.sleep(25);
      }
      // Null means nothing was started, which the missing-password test asserts.
      return null;
   }

   /** Down the form until the view has the focus (a field's first DOWN may only move its cursor), then select. */
   private static void select(View view) {
      for (int i = 0; i < 6 && !view.isFocused(); i++) {
         Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      }
      // If six DOWN presses never reach the view, the test fails here instead of pressing OK on
      // another control.
      assertTrue(view.isFocused());
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
   }

   private static String target(Intent intent) {
      // A null intent maps to null, so a screen that never started fails assertEquals instead of
      // throwing.
      return intent == null ? null : intent.getComponent().getClassName();
   }

   private static Activity start(Class<? extends Activity> type, Intent intent) {
      return Robolectric.buildActivity(type, intent).setup().get();
   }

   private static Intent intent(Class<?> type) {
      return new Intent(RuntimeEnvironment.getApplication(), type);
   }

   @Test
   public void splashWithNoCountryAsksForOneFromTheServerList() throws Exception {
      Activity splash = start(SplashActivity.class, intent(SplashActivity.class));
      Intent next = nextStarted(splash);
      assertEquals(SelectCountryActivity.class.getName(), target(next));
      // The splash closes itself once it hands over to the country choice.
      assertTrue(splash.isFinishing());
      assertTrue(((java.util.List<?>) next.getParcelableExtra("countries")).size() > 0);
   }

   @Test
   public void chosenCountryIsStoredAndStartUpGoesOnToManualLogin() throws Exception {
      Intent select = nextStarted(start(SplashActivity.class, intent(SplashActivity.class)));
      SelectCountryActivity activity = (SelectCountryActivity) start(SelectCountryActivity.class, select);
      LanguagePickerFragment picker =
            (LanguagePickerFragment) activity.getSupportFragmentManager().findFragmentByTag("selector");
      // No country is stored before the user picks one.
      assertNull(activity.repository.getCountry());
      // The test expects one DOWN press to move from the first item to this one.
      StatefulOption second = picker.getItems().get(1);
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      assertEquals(second.getText().toString(), activity.repository.getCountry().getName());
      assertTrue(activity.isFinishing());
      // Choosing a country sends start-up back through the splash.
      Intent splash = nextStarted(activity);
      assertEquals(SplashActivity.class.getName(), target(splash));
      // This second splash now finds a stored country and goes on to manual login.
      assertEquals(LoginManualActivity.class.getName(), target(nextStarted(start(SplashActivity.class, splash))));
   }

   @Test
   public void manualLoginAsksForMissingPasswordThenSendsTrimmedValues() throws Exception {
      LoginManualActivity login = (LoginManualActivity) start(LoginManualActivity.class,
            LoginManualActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), null));
      // The form's binding names are crossed: passwordField holds the user name, emailField the password.
      login.getBinding().passwordField.setText(" anna@example.com ");
      select(login.getBinding().secondaryButton);
      // With the password field empty, no screen is started and the focus moves to that field.
      assertNull(nextStarted(login));
      assertTrue(login.getBinding().emailField.hasFocus());
      login.getBinding().emailField.setText("tv-anna-1 ");
      select(login.getBinding().secondaryButton);
      Intent next = nextStarted(login);
      assertEquals(LoginLoadingActivity.class.getName(), target(next));
      // The leading and trailing spaces typed into both fields are gone from the extras.
      assertEquals("anna@example.com", next.getStringExtra("username"));
      assertEquals("tv-anna-1", next.getStringExtra("password"));
   }

   @Test
   public void loginSucceedsOrFailsWithTheServersAnswer() throws Exception {
      Activity ok = start(LoginLoadingActivity.class, LoginLoadingActivity.Companion.createIntent(
            RuntimeEnvironment.getApplication(), "anna@example.com", "tv-anna-1", null));
      // Robolectric hands the started screens back last first: the welcome of a first login above home.
      assertEquals(WelcomeActivity.class.getName(), target(nextStarted(ok)));
      // The welcome intent was already taken, so this call returns the one started before it.
      assertEquals(MainActivity.class.getName(), target(shadowOf(ok).getNextStartedActivity()));
      assertTrue(ok.isFinishing());
      Activity wrong = start(LoginLoadingActivity.class, LoginLoadingActivity.Companion.createIntent(
            RuntimeEnvironment.getApplication(), "ben@example.com", "wrong", null));
      Intent failed = nextStarted(wrong);
      assertEquals(LoginFailedActivity.class.getName(), target(failed));
      // The title extra carries a string resource id; 0 is returned if the extra is absent.
      assertEquals(app.R.string.login_error_invalid_title, failed.getIntExtra("title", 0));
      Activity locked = start(LoginLoadingActivity.class, LoginLoadingActivity.Companion.createIntent(
            RuntimeEnvironment.getApplication(), "carl@example.com", "tv-carl-3", null));
      // A blocked account yields a different title from a wrong password.
      assertEquals(app.R.string.login_error_blocked_title, nextStarted(locked).getIntExtra("title", 0));
   }

   @Test
   public void aKeyWrappedByAnEarlierAndroidIsReadOnceThenAKeystoreKeyTakesItsPlace() {
      android.app.Application app = RuntimeEnvironment.getApplication();
      // What the app left before the update, as it wrote it on Android 5.1: an RSA pair under the alias, and the AES key
      // it wrapped in a file of that name.
      int sdk = android.os.Build.VERSION.SDK_INT;
      // SDK_INT is a static final field, so ReflectionHelpers writes it to make SecurePreferences
      // take its pre-Android-6 branch.
      ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 22);
      javax.crypto.SecretKey older;
      try {
         older = new SecurePreferences(app, "older-store", "older").getKey();
      } finally {
         // Restoring the level in finally keeps a failure from leaving later tests on API 22.
         ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", sdk);
      }
      // At the real level, the same file and alias are read again.
      SecurePreferences moved = new SecurePreferences(app, "older-store", "older");
      assertNotEquals(older, moved.getKey());
      // A third instance gets the same key back, so the replacement is kept and not made anew each
      // time.
      assertEquals(moved.getKey(), new SecurePreferences(app, "older-store", "older").getKey());
   }

   @Test
   public void beforeAndroid6TheStoresKeyIsWrappedInAFileAndFoundAgain() {
      int sdk = android.os.Build.VERSION.SDK_INT;
      ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 22);
      try {
         android.app.Application app = RuntimeEnvironment.getApplication();
         // The second instance must find the key the first one wrapped and stored, not make a new
         // one.
         assertEquals(new SecurePreferences(app, "lollipop-store", "lollipop").getKey(),
               new SecurePreferences(app, "lollipop-store", "lollipop").getKey());
      } finally {
         ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", sdk);
      }
   }

   @Test
   public void aLoginNamesItsUserToTheCrashReportsOnlyByHash() throws Exception {
      Activity ok = start(LoginLoadingActivity.class, LoginLoadingActivity.Companion.createIntent(
            RuntimeEnvironment.getApplication(), "anna@example.com", "tv-anna-1", null));
      assertEquals(WelcomeActivity.class.getName(), target(nextStarted(ok)));
      // The identifier must be the hash, not the address itself.
      assertEquals(MiscUtils.sha1("anna@example.com"),
            ReflectionHelpers.getField(Crashlytics.getInstance().core, "userIdentifier"));
   }
}

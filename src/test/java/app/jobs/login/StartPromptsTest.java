/*
 * Drives the start-up, login and welcome screens under Robolectric with the main looper paused,
 * against the local server that StandInServer brings up before the class runs. Each test builds a
 * screen, presses remote keys through Remote, and waits with settle, which polls a condition
 * through app.host.Jobs. A screen's next screen is read from its shadow's started intents and then
 * built from that intent, so a test walks a chain: splash, country pick, login and warning; login
 * form, guest loading, home and a title's page. settings() and signIn() first load the settings or
 * sign in, which the prompts and pages read.
 */
package app.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.R;
import app.base2.BaseApplication;
import app.image.ImageUrl;
import app.host.Remote;
import app.jalreto.SettingsCache;
import app.observable.Markers;
import app.rating.RatingPrompt;
import app.settings.model.Settings;
import app.ui.binding.BaseImageTextBinding;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;
import com.ralrevex.horizongo.core.activity.home.MainActivity;
import com.ralrevex.horizongo.core.activity.login.AnonymousLoadingActivity;
import com.ralrevex.horizongo.core.activity.login.LoginLoadingActivity;
import com.ralrevex.horizongo.core.activity.login.LoginManualActivity;
import com.ralrevex.horizongo.core.activity.onboarding.UncertifiedDeviceActivity;
import com.ralrevex.horizongo.core.activity.onboarding.WelcomeActivity;
import com.ralrevex.horizongo.core.activity.splash.RateAppActivity;
import com.ralrevex.horizongo.core.activity.splash.SelectCountryActivity;
import com.ralrevex.horizongo.core.activity.splash.SplashActivity;
import com.ralrevex.horizongo.core.activity.splash.UpdateActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBuild;

import java.util.function.BooleanSupplier;

/** The prompts of start-up and login (optional update, rate-app, uncertified device), the guest start and the welcome, through the real Application and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartPromptsTest {

   /**
    * JUnit builds a new instance for each test method, so each test reads the Application that
    * Robolectric set up for it.
    */
   private final Application application = RuntimeEnvironment.getApplication();

   /**
    * Static, so the server is started before any test of the class and not again for each test.
    */
   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   /**
    * Runs before every test, ahead of any screen being built.
    */
   @Before
   public void providers() {
      app.host.StartupProviders.install();
      Remote.television();
   }

   private static void settle(BooleanSupplier until) {
      app.host.Jobs.settle(until);
   }

   /**
    * getNextStartedActivity takes the intent off the shadow's queue, so the one-element array
    * keeps the intent from the poll that found it; a second call would return the next started
    * screen, or null.
    */
   private static Intent nextStarted(Activity activity) {
      Intent[] next = new Intent[1];
      settle(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
      return next[0];
   }

   private static String target(Intent intent) {
      // Implicit intents have no component, such as the store's ACTION_VIEW, so those give null
      // here as a null intent does, and an assertEquals against a class name then fails with null
      // shown.
      return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
   }

   private static <A extends Activity> A start(Class<A> type, Intent intent) {
      // setup() runs create, start, postCreate, resume and visible, so the returned screen is
      // shown and takes key presses.
      return Robolectric.buildActivity(type, intent).setup().get();
   }

   /**
    * Searches depth first for a TextView whose text has the same characters as text; contentEquals
    * also matches styled (Spanned) text.
    */
   private static boolean shows(View view, String text) {
      if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
         // Only this view's own visibility is checked, not its parents'; a hidden match returns
         // false, and the search goes on with the next sibling.
         return view.getVisibility() == View.VISIBLE;
      }
      if (view instanceof ViewGroup) {
         for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
               return true;
            }
         }
      }
      return false;
   }

   private Settings settings() {
      // The auth provider's SettingsCache holds the settings the prompts and the login read.
      SettingsCache cache = BaseApplication.Companion.getAppComponentFrom(application).getAuthProvider().get();
      // The first observation starts the load; a settings id that is no longer null shows that it
      // has arrived.
      cache.getSettings().observe(Markers.getFirst());
      settle(() -> cache.getSettingsId() != null);
      Settings[] loaded = new Settings[1];
      // A second observation hands the loaded Settings to the callback; the Kotlin function type
      // must return Unit, hence kotlin.Unit.INSTANCE.
      cache.getSettings().onSuccess(s -> { loaded[0] = s; return kotlin.Unit.INSTANCE; }).observe(Markers.getFirst());
      settle(() -> loaded[0] != null);
      return loaded[0];
   }

   private void signIn() {
      // Settings are loaded first, as the login screen reads them.
      settings();
      Activity login = start(LoginLoadingActivity.class,
            LoginLoadingActivity.Companion.createIntent(application, "anna@example.com", "tv-anna-1", null));
      // The loading screen finishes once the login is done; the assertion below gives the failure
      // a message if the wait ends without that.
      settle(login::isFinishing);
      assertTrue("signed in", login.isFinishing());
   }

   /** The optional-update prompt as the splash opens it (no replacement app): its texts, the settings' background, install and later. */
   @Test
   public void updatePromptShowsItsTextsAndItsButtonsOpenTheStoreOrClose() {
      // The settings' default background goes into the prompt's intent, so the bound image can be
      // compared with it below.
      String background = settings().getBackground().getDefaultBackground();
      // The last argument is null, so no replacement app is named and the install opens the store
      // on this package.
      Intent prompt = UpdateActivity.intentBuilder.createIntent(application, R.string.update_available_title,
            R.string.update_available_subtitle, R.string.update_button_later, background, null);
      UpdateActivity update = start(UpdateActivity.class, prompt);
      View content = update.findViewById(android.R.id.content);
      assertTrue(shows(content, application.getString(R.string.update_available_title)));
      assertTrue(shows(content, application.getString(R.string.update_button_later)));
      // The first child of the content frame is the data-bound root, from which the binding is
      // read.
      BaseImageTextBinding binding = DataBindingUtil.getBinding(((ViewGroup) content).getChildAt(0));
      assertEquals(application.getString(R.string.update_available_subtitle), binding.mItem.getSubtitle().get());
      // ImageUrl is compared by value: the background with false and 0 as the other two arguments.
      assertEquals(new ImageUrl(background, false, 0), binding.mImage);
      assertTrue(binding.mImage.getHasResolvedUrl());
      // The first option installs: the store opens on this application, as no other is named.
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      // Read at once, without settle, so the store must be started during the key press itself.
      Intent store = shadowOf(update).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, store.getAction());
      assertTrue(store.getDataString(), store.getDataString().contains(application.getPackageName()));
      // Installing leaves the prompt open; only the second option closes it.
      assertFalse(update.isFinishing());
      // Down to the second option, which closes the prompt.
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      assertTrue(update.isFinishing());
   }

   /** The rate-application prompt shows the settings' rating address as a QR code and its message, stores the version and closes on OK. */
   @Test
   public void rateAppShowsQrCodeAndMessageAndStoresTheVersionCode() throws Exception {
      // Precondition: the rating prompt has no address to encode without it.
      assertNotNull("the settings name a rating address", settings().getRatingUrl());
      RateAppActivity rate = start(RateAppActivity.class, new Intent(application, RateAppActivity.class));
      RatingPrompt prompt = rate.viewModel;
      // The QR drawable is made off the key path, so it is awaited before the screen is checked.
      settle(() -> prompt.getDrawableLiveData().get() != null);
      assertNotNull(prompt.getDrawableLiveData().get());
      assertTrue(shows(rate.findViewById(android.R.id.content), application.getString(R.string.app_rate_message_platform)));
      // versionCode is the platform's int field; the prompt stores this number when it is shown.
      int versionCode = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
      // getInt returns a nullable Integer, so the expected value is boxed for assertEquals.
      assertEquals(Integer.valueOf(versionCode), rate.getPreferences().getInt("ratingShownVersionCode"));
      // Its OK: the select key reaches the screen's key handler, which closes it.
      assertTrue(shows(rate.findViewById(android.R.id.content), application.getString(R.string.general_ok)));
      // Pressing down alone leaves the prompt open, so the close below comes from the select key.
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      assertFalse(rate.isFinishing());
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      assertTrue(rate.isFinishing());
   }

   /** On a television that the served blacklist names the warning shows; only the select key acknowledges it. */
   @Test
   public void uncertifiedDeviceWarningIsAcknowledgedWithSelectOnce() {
      // Manufacturer, device and model are set to an entry on the served blacklist before the
      // splash reads them.
      ShadowBuild.setManufacturer("Acme");
      ShadowBuild.setDevice("oldbox");
      ShadowBuild.setModel("OB-100");
      // On a first start the splash opens the country pick.
      Intent pick = nextStarted(start(SplashActivity.class, new Intent(application, SplashActivity.class)));
      SelectCountryActivity countries = start(SelectCountryActivity.class, pick);
      // Select picks the focused country, whose screen then starts the splash again.
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      Activity splash = start(SplashActivity.class, nextStarted(countries));
      // Robolectric hands the started screens back last first: the warning above the login.
      Intent warning = nextStarted(splash);
      assertEquals(UncertifiedDeviceActivity.class.getName(), target(warning));
      // The second poll returns the earlier start: the login that lies under the warning.
      assertEquals(LoginManualActivity.class.getName(), target(shadowOf(splash).getNextStartedActivity()));
      UncertifiedDeviceActivity shown = start(UncertifiedDeviceActivity.class, warning);
      View content = shown.findViewById(android.R.id.content);
      String app = application.getString(R.string.app_name);
      // The description takes the app name as both of its format arguments.
      assertTrue(shows(content, application.getString(R.string.uncertified_device_description, app, app)));
      assertTrue(shows(content, application.getString(R.string.general_ok)));
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      assertFalse(shown.isFinishing());
      // Before the select, no acknowledgement is stored: getBoolean gives null, not false.
      assertNull(shown.getPreferences().getBoolean("uncertifiedDeviceAcknowledged"));
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      assertTrue(shown.isFinishing());
      // The select stores true, which later splash starts read.
      assertEquals(Boolean.TRUE, shown.getPreferences().getBoolean("uncertifiedDeviceAcknowledged"));
      Activity again = start(SplashActivity.class, new Intent(application, SplashActivity.class));
      // With the acknowledgement stored, the splash opens the login only; the null below shows
      // that no warning follows it.
      assertEquals(LoginManualActivity.class.getName(), target(nextStarted(again)));
      assertNull(shadowOf(again).getNextStartedActivity());
   }

   /** Down the login form to its guest button, whose select starts the anonymous loading, which opens home. */
   @Test
   public void guestStartReachesHome() {
      settings();
      // Opened with a null second argument, as the guest path needs nothing from it.
      LoginManualActivity login = start(LoginManualActivity.class, LoginManualActivity.Companion.createIntent(application, null));
      // Three presses down move focus from the form's first field to the tertiary (guest) button,
      // which is checked next.
      for (int i = 0; i < 3; i++) {
         Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      }
      assertTrue(login.getBinding().tertiaryButton.isFocused());
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      Intent loading = nextStarted(login);
      assertEquals(AnonymousLoadingActivity.class.getName(), target(loading));
      AnonymousLoadingActivity guest = start(AnonymousLoadingActivity.class, loading);
      // The anonymous loading opens home, finishes with RESULT_OK and leaves navigation marked
      // anonymous.
      assertEquals(MainActivity.class.getName(), target(nextStarted(guest)));
      assertTrue(guest.isFinishing());
      assertEquals(Activity.RESULT_OK, shadowOf(guest).getResultCode());
      assertTrue(guest.getNavigationController().isAnonymous());
   }

   /** A guest's home (as the guest button's loading opens it): down to New this month, OK on its first poster opens the title's page with its facts and its button. */
   @Test
   public void guestOpensATitlesPage() {
      settings();
      // The guest's home is built from the intent that a guest loading screen starts.
      MainActivity home = start(MainActivity.class, nextStarted(start(AnonymousLoadingActivity.class, new Intent(application, AnonymousLoadingActivity.class))));
      // texts joins the shown texts with | between them, so the row title followed by its first
      // poster's title shows the lane has loaded.
      settle(() -> app.host.Jobs.texts(home.getWindow().getDecorView()).contains("New this month|Robot Friends: The Movie|"));
      // Two presses down reach the New this month lane; select opens its first poster.
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      Intent opened = nextStarted(home);
      assertEquals(DetailActivity.class.getName(), target(opened));
      View page = start(DetailActivity.class, opened).getWindow().getDecorView();
      // Waits for both the facts line under the title and the Log in button, which a guest's page
      // shows.
      settle(() -> app.host.Jobs.texts(page).contains("Robot Friends: The Movie|80 min • 2024 • Animation|") && app.host.Jobs.texts(page).contains("|Log in|"));
      // Read once more so the failure message shows what the page held.
      String shown = app.host.Jobs.texts(page);
      assertTrue(shown, shown.contains("Robot Friends: The Movie|80 min • 2024 • Animation|") && shown.contains("|Log in|"));
   }

   /** The welcome after a first login loads the channel feed and closes itself after four seconds. */
   @Test
   public void welcomeLoadsTheChannelFeedAndClosesItself() throws InterruptedException {
      // The welcome follows a first login, so the test signs in first.
      signIn();
      // The controller is kept so the lifecycle can be driven in steps.
      ActivityController<WelcomeActivity> shown = Robolectric.buildActivity(WelcomeActivity.class, WelcomeActivity.createIntent(application));
      // Only created here, so the repository can be cleared before start and resume make it load.
      WelcomeActivity welcome = shown.create().get();
      // The login loaded the feed already: the welcome loads it again into an empty cache.
      app.channels.ChannelRepository channels = welcome.viewModel;
      channels.clear();
      shown.start().resume().visible();
      // The feed is awaited with the looper's clock held, as the four seconds run on it.
      for (long end = System.currentTimeMillis() + 12000; channels.primaryFeed == null && System.currentTimeMillis() < end; ) {
         shadowOf(Looper.getMainLooper()).idle();
         Thread.sleep(25);
      }
      assertNotNull(channels.primaryFeed);
      assertTrue(shows(welcome.findViewById(android.R.id.content), application.getString(R.string.welcome_title)));
      // The looper's clock has not moved, so the four seconds have not passed yet.
      assertFalse(welcome.isFinishing());
      // The close comes only within this wait, after the feed check.
      settle(welcome::isFinishing);
      assertTrue(welcome.isFinishing());
   }
}

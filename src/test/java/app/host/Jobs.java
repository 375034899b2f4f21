package app.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base2.BaseApplication;
import app.drm.WidevineLicenseCallback;
import app.language.ui.BasePlayerFragment;
import app.di.AppComponent;
import app.jalreto.SettingsCache;
import app.observable.Markers;
import app.settings.model.AppCountry;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.ralrevex.horizongo.core.activity.login.LoginLoadingActivity;
import com.ralrevex.horizongo.core.service.MqttMessageService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the tests of the app's screens share: signing in as the login screen does, waiting for the app, and reading a screen. */
public final class Jobs {

   private Jobs() {
   }

   /** Signs in as anna, as the login screen does, once the settings are loaded. */
   public static void signIn() {
      signIn(null, "anna@example.com", "tv-anna-1");
   }

   /** Signs in as the login screen does, once the settings of the country picked at the first start (null: the default) are loaded. */
   public static void signIn(String countryCode, String username, String password) {
      app.host.StartupProviders.install();
      Remote.television();
      Application app = RuntimeEnvironment.getApplication();
      AppServices.create(MqttMessageService.class);
      AppComponent component = BaseApplication.Companion.getAppComponentFrom(app);
      SettingsCache settings = component.getAuthProvider().get();
      for (AppCountry country : countryCode == null ? List.<AppCountry>of() : settings.getCountries().get(5000)) {
         if (country.getCode().equals(countryCode)) {
            component.getCountryManager().setCountry(country);
         }
      }
      settings.getSettings().observe(Markers.getFirst());
      settle(() -> settings.getSettingsId() != null);
      LoginLoadingActivity login = Robolectric.buildActivity(LoginLoadingActivity.class,
            LoginLoadingActivity.Companion.createIntent(app, username, password, null)).setup().get();
      settle(login::isFinishing);
      assertTrue("signed in", login.isFinishing());
      // The screens the login opens (home, the welcome on a first login) are not the test's, which opens its own.
      while (shadowOf(app).getNextStartedActivity() != null) {
      }
   }

   /** Waits for the programme change on the station (as the stand-in server lists it) when one comes within the margin, so that what is on now stays on while a test uses it. */
   public static void clearOfProgrammeChange(String station, long margin) throws Exception {
      long now = System.currentTimeMillis();
      try (InputStream in = new URL("http://127.0.0.1:8089/oesp/v4/nl/nld/androidtv/listings?byStationId=" + station
            + "&byStartTime=" + now + "&byEndTime=" + (now + margin)).openStream()) {
         Matcher start = Pattern.compile("\"lst-" + station + "-(\\d+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
         while (start.find()) {
            Thread.sleep(Math.max(0, Long.parseLong(start.group(1)) * 1000 + 1000 - System.currentTimeMillis()));
         }
      }
   }

   /**
    * The device's DRM asks for the key of what the player plays, as Robolectric's player does not: through the callback
    * the player's DRM manager builds, on a thread of its own. The licence bytes, or what was thrown.
    */
   public static Object keyRequest(BasePlayerFragment player, String locator) {
      WidevineLicenseCallback drm = new WidevineLicenseCallback(player.httpClient, locator, player.getPlaybackManager(),
            player.licenseFetcherFactory.create("urn:uuid:9a04f079-9840-4286-ab92-e65be0885f95"));
      Object[] answer = new Object[1];
      Thread device = new Thread(() -> {
         try {
            answer[0] = drm.executeKeyRequest(C.WIDEVINE_UUID, new ExoMediaDrm.KeyRequest(new byte[] {1, 2, 3}, ""));
         } catch (Exception e) {
            answer[0] = e;
         }
      });
      device.start();
      settle(() -> !device.isAlive());
      return answer[0];
   }

   /** Runs the main looper until the condition holds, or 12 s have passed (the server answers on other threads). */
   public static void settle(BooleanSupplier until) {
      settle(until, 12000);
   }

   /** Runs the main looper until the condition holds, or the given time has passed. */
   public static void settle(BooleanSupplier until, long millis) {
      long end = System.currentTimeMillis() + millis;
      while (!until.getAsBoolean() && System.currentTimeMillis() < end) {
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
         try {
            Thread.sleep(50);
         } catch (InterruptedException e) {
            return;
         }
      }
   }

   /** The texts of the highlighted (selected) views. */
   public static String selected(View view) {
      StringBuilder out = new StringBuilder();
      if (view.isSelected() && view instanceof TextView) {
         out.append(((TextView) view).getText()).append('|');
      }
      if (view instanceof ViewGroup) {
         for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(selected(((ViewGroup) view).getChildAt(i)));
         }
      }
      return out.toString();
   }

   /** The text a toast shows: on the device its data-bound views bind as its window attaches, which Robolectric never does. */
   public static String toast(android.widget.Toast toast) {
      if (toast.getView() == null) {
         return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
      }
      bind(toast.getView());
      return texts(toast.getView());
   }

   private static void bind(View view) {
      androidx.databinding.ViewDataBinding binding = androidx.databinding.DataBindingUtil.getBinding(view);
      if (binding != null) {
         binding.executePendingBindings();
      }
      for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
         bind(((ViewGroup) view).getChildAt(i));
      }
   }

   /** The texts of the views that are not gone. */
   public static String texts(View view) {
      StringBuilder out = new StringBuilder();
      if (view.getVisibility() != View.GONE && view instanceof TextView) {
         out.append(((TextView) view).getText()).append('|');
      }
      if (view.getVisibility() != View.GONE && view instanceof ViewGroup) {
         for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
         }
      }
      return out.toString();
   }
}

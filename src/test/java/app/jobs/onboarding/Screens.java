package app.jobs.onboarding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base2.BaseApplication;
import app.host.AppServices;
import app.jalreto.SettingsCache;
import app.observable.Markers;
import app.settings.model.AppCountry;

import com.ralrevex.horizongo.core.activity.splash.SelectCountryActivity;
import com.ralrevex.horizongo.core.activity.splash.SplashActivity;
import com.ralrevex.horizongo.core.service.MqttMessageService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

/** What the onboarding tests share: the start-up the splash does before them, and waiting on the server. */
final class Screens {

   private Screens() {
   }

   /**
    * The device's part (startup providers, a television, the bound MQTT service), the country picked on the splash's picker when
    * one is given, then the settings (of that country) as the splash loads them.
    */
   static void prepare(String country) {
      app.host.StartupProviders.install();
      app.host.Remote.television();
      Application app = RuntimeEnvironment.getApplication();
      AppServices.create(MqttMessageService.class);
      if (country != null) {
         SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup().get();
         Intent[] picker = new Intent[1];
         settle(() -> (picker[0] = shadowOf(splash).getNextStartedActivity()) != null);
         List<AppCountry> countries = picker[0].getParcelableArrayListExtra("countries");
         SelectCountryActivity select = Robolectric.buildActivity(SelectCountryActivity.class, picker[0]).setup().get();
         select.onLanguageSelected(countries.stream().filter(c -> c.getCode().equalsIgnoreCase(country)).findFirst().get());
         // Start-up goes on with the country: the splash again, which loads its settings and asks for a login.
         SplashActivity again = Robolectric.buildActivity(SplashActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
         settle(() -> shadowOf(again).peekNextStartedActivity() != null);
      }
      SettingsCache settings = BaseApplication.Companion.getAppComponentFrom(app).getAuthProvider().get();
      settings.getSettings().observe(Markers.getFirst());
      settle(() -> settings.getSettingsId() != null);
   }

   /** Runs the main looper until the condition holds (the server answers on other threads), 12 s at most. */
   static void settle(BooleanSupplier until) {
      app.host.Jobs.settle(until);
   }

   /** The texts shown in a view and its children. */
   static String texts(View view) {
      StringBuilder out = new StringBuilder();
      if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
         out.append(((TextView) view).getText()).append('|');
      }
      if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
         for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
         }
      }
      return out.toString();
   }
}

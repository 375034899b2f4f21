package app.jobs.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base2.BaseApplication;
import app.pin.ui.PinEntryFragment;
import app.jalreto.SettingsCache;
import app.observable.Markers;

import com.ralrevex.horizongo.core.activity.login.LoginLoadingActivity;
import com.ralrevex.horizongo.core.activity.player.UnlockContentActivity;
import com.ralrevex.horizongo.core.service.MqttMessageService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Issue 11 job 5: unlocking content with the parental PIN, right and wrong. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UnlockContentTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      app.host.StartupProviders.install();
      Application app = RuntimeEnvironment.getApplication();
      Intent mqtt = new Intent(app, MqttMessageService.class);
      shadowOf(app).setComponentNameAndServiceForBindService(mqtt.getComponent(),
            Robolectric.buildService(MqttMessageService.class, mqtt).create().get().onBind(mqtt));
      SettingsCache settings = BaseApplication.Companion.getAppComponentFrom(app).getAuthProvider().get();
      settings.getSettings().observe(Markers.getFirst());
      settle(() -> settings.getSettingsId() != null);
      LoginLoadingActivity login = Robolectric.buildActivity(LoginLoadingActivity.class,
            LoginLoadingActivity.Companion.createIntent(app, "anna@example.com", "tv-anna-1", null)).setup().get();
      settle(login::isFinishing);
      assertTrue("signed in", login.isFinishing());
   }

   static void settle(BooleanSupplier until) {
      long end = System.currentTimeMillis() + 12000;
      while (!until.getAsBoolean() && System.currentTimeMillis() < end) {
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
         try {
            Thread.sleep(50);
         } catch (InterruptedException e) {
            return;
         }
      }
   }

   /** The texts of the views that are not gone. */
   static String texts(View view) {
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

   @Test
   public void rightPinUnlocksWrongPinIsRefused() {
      UnlockContentActivity activity = Robolectric.buildActivity(UnlockContentActivity.class,
            UnlockContentActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
      PinEntryFragment pin = (PinEntryFragment) activity.getSupportFragmentManager().findFragmentByTag("pin");
      for (int digit : new int[] {9, 9, 9, 9}) {
         pin.handleKey(digit);
      }
      assertTrue(pin.canMenu());
      settle(() -> pin.getPinTask().getErrorMessage().get() != null);
      assertTrue(texts(activity.getWindow().getDecorView()).contains(activity.getString(app.R.string.settings_label_wrong_pin)));
      assertFalse(activity.isFinishing());
      for (int digit : new int[] {1, 2, 3, 4}) {
         pin.handleKey(digit);
      }
      assertTrue(pin.canMenu());
      settle(activity::isFinishing);
      assertTrue(activity.isFinishing());
      assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
   }
}

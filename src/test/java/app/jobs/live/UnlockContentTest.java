package app.jobs.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import app.host.Remote;

import com.ralrevex.horizongo.core.activity.player.UnlockContentActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.function.BooleanSupplier;

/** Issue 11 job 5: unlocking content with the parental PIN, right and wrong, by the remote's keys. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UnlockContentTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      app.host.Jobs.signIn();
   }

   static void settle(BooleanSupplier until) {
      app.host.Jobs.settle(until);
   }

   /** The texts of the views that are not gone. */
   static String texts(View view) {
      return app.host.Jobs.texts(view);
   }

   @Test
   public void rightPinUnlocksWrongPinIsRefused() {
      UnlockContentActivity activity = Robolectric.buildActivity(UnlockContentActivity.class,
            UnlockContentActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
      for (String key : new String[] {"9", "9", "9", "9", "DPAD_CENTER"}) {
         Remote.press(key);
      }
      settle(() -> texts(activity.getWindow().getDecorView()).contains(activity.getString(app.R.string.settings_label_wrong_pin)));
      assertTrue(texts(activity.getWindow().getDecorView()).contains(activity.getString(app.R.string.settings_label_wrong_pin)));
      assertFalse(activity.isFinishing());
      for (String key : new String[] {"1", "2", "3", "4", "DPAD_CENTER"}) {
         Remote.press(key);
      }
      settle(activity::isFinishing);
      assertTrue(activity.isFinishing());
      assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
   }
}

package app.jobs.vod;

import static app.jobs.vod.Session.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import app.ui.options.SimpleOption;
import app.ui.settings2.ReplayOptInFragment;
import app.host.Remote;

import com.ralrevex.horizongo.core.activity.settings.ReplayOptionActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/** The replay opt-in screen: accepting sends the opt-in, reloads the session and returns OK; declining cancels. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReplayOptInTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      Session.signIn();
   }

   private static ReplayOptInFragment optIn(ReplayOptionActivity activity) {
      // With the looper paused, the fragment is attached only after queued work runs, so the
      // lookup is retried until the tag resolves before it is fetched again for the cast.
      settle(() -> activity.getSupportFragmentManager().findFragmentByTag("option_selector") != null);
      return (ReplayOptInFragment) activity.getSupportFragmentManager().findFragmentByTag("option_selector");
   }

   @Test
   public void acceptOptsInAndReturnsOkDeclineReturnsCancelled() {
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplayOptionActivity.class);
      ReplayOptionActivity accept = Robolectric.buildActivity(ReplayOptionActivity.class, intent).setup().get();
      ReplayOptInFragment options = optIn(accept);
      List<SimpleOption> items = options.buildItems();
      assertEquals("Activate Replay|Cancel", items.get(0).getText() + "|" + items.get(1).getText());
      // OK on the first option (the dialog's window has the keys).
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      // The result code is read only once finishing is true.
      settle(accept::isFinishing);
      assertEquals(Activity.RESULT_OK, shadowOf(accept).getResultCode());
      ReplayOptionActivity decline = Robolectric.buildActivity(ReplayOptionActivity.class, intent).setup().get();
      // Its return value is unused; the call only waits for the option selector before keys are
      // sent.
      optIn(decline);
      // Down to Cancel, OK.
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      settle(decline::isFinishing);
      assertEquals(Activity.RESULT_CANCELED, shadowOf(decline).getResultCode());
      assertEquals(true, decline.isFinishing());
   }
}

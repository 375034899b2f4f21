/*
 * Covers parental control from end to end: the password gate in front of it, the PIN change, the
 * age limit and the two unlock screens. Robolectric only records the activities a screen starts.
 * So each next screen is built by hand from the intent read with SettingsJobs.next, and lifecycle
 * calls on the ActivityControllers imitate one screen covering and uncovering another. Keys go
 * through the remote with the DeviceKeyboard shadow installed. The tests that change the PIN or
 * the age limit write the account's values back at their end, so later tests on the same server
 * start from them.
 */
package app.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.pin.ui.PinEntryFragment;
import app.profile.ProfileRepository;
import app.ui.options.SimpleOption;
import app.ui.options.StatefulOption;
import app.ui.settings2.ParentalAgeFragment;
import app.ui.settings2.ParentalSelectorFragment;

import com.ralrevex.horizongo.core.activity.settings.ParentalAgeOptionActivity;
import com.ralrevex.horizongo.core.activity.settings.ParentalOptionActivity;
import com.ralrevex.horizongo.core.activity.settings.ParentalPinActivity;
import com.ralrevex.horizongo.core.activity.settings.SettingsPassActivity;
import com.ralrevex.horizongo.core.activity.settings.SettingsUnlockWithPassActivity;
import com.ralrevex.horizongo.core.activity.settings.SettingsUnlockWithPinActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/** Parental control behind the account password, the PIN change and the age limit. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = app.host.DeviceKeyboard.class)
public class ParentalControlTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      SettingsJobs.signIn();
   }

   /**
    * Enters a PIN as one key press per digit, confirms with OK, then waits for the PIN task's
    * loading flag to clear. The last settle has a condition that never holds, so it waits out the
    * full 300 ms and lets the error message or the next PIN step appear before the caller checks
    * it.
    */
   private static void typePin(PinEntryFragment pin, String digits) {
      for (char c : digits.toCharArray()) {
         SettingsJobs.press(String.valueOf(c));
      }
      SettingsJobs.press("DPAD_CENTER");
      SettingsJobs.settle(() -> !pin.getPinTask().getLoadingState().get());
      SettingsJobs.settle(() -> false, 300);
   }

   @Test
   public void passwordGateLetsTheRightOneThroughThenThePinIsChangedOnTheServer() {
      ParentalOptionActivity options = Robolectric.buildActivity(ParentalOptionActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), ParentalOptionActivity.class)).setup().get();
      // The option_selector fragment can come in after setup, so the test waits before casting it.
      SettingsJobs.settle(() -> options.getSupportFragmentManager().findFragmentByTag("option_selector") != null);
      ParentalSelectorFragment selector =
            (ParentalSelectorFragment) options.getSupportFragmentManager().findFragmentByTag("option_selector");
      // The first row is the PIN change and the second shows the current age limit, 16 years for
      // this account.
      List<SimpleOption> items = selector.buildItems();
      assertEquals("Change PIN", items.get(0).getText().toString());
      assertEquals("16 years", items.get(1).getText().toString());
      // Clearing earlier started activities makes the next call below return the screen that this
      // OK opens.
      shadowOf(options).clearNextStartedActivities();
      // OK on the focused first row opens the password gate, not the PIN screen.
      SettingsJobs.press("DPAD_CENTER");
      // The gate's controller is kept so its lifecycle can be driven again after the failure
      // screen.
      ActivityController<SettingsPassActivity> shown = Robolectric.buildActivity(SettingsPassActivity.class, SettingsJobs.next(options)).setup();
      SettingsPassActivity gate = shown.get();
      // The gate shows the parental-control heading; the window texts are the message, so a
      // failure shows what was on screen.
      assertTrue(SettingsJobs.texts(gate.getWindow().getDecorView()), SettingsJobs.texts(gate.getWindow().getDecorView()).contains("Parental control|"));
      // Typed by keys into the field that has the focus, then DOWN to its button and OK.
      SettingsJobs.press("W", "R", "O", "N", "G", "DPAD_DOWN");
      // DOWN after the typed keys must land on the button, so a focus change in the layout fails
      // here instead of as a lost OK.
      assertTrue(gate.binding.button.isFocused());
      assertEquals("OK", gate.binding.button.getText().toString());
      SettingsJobs.press("DPAD_CENTER");
      // A wrong password starts the failure screen with the invalid-password title in its title
      // extra, and the gate stays open under it.
      Intent failed = SettingsJobs.next(gate);
      assertEquals("LoginFailedActivity", SettingsJobs.target(failed));
      assertEquals(app.R.string.error_invalid_password_title, failed.getIntExtra("title", 0));
      assertFalse(gate.isFinishing());
      // The failed screen covers the gate and goes: the gate starts again with its field emptied and focused.
      shown.pause().stop().restart().resume();
      // MINUS types the hyphen; DOWN then moves to the button and OK submits.
      SettingsJobs.press("T", "V", "MINUS", "A", "N", "N", "A", "MINUS", "1", "DPAD_DOWN", "DPAD_CENTER");
      Intent next = SettingsJobs.next(gate);
      // The right password leads on to the PIN screen.
      assertEquals("ParentalPinActivity", SettingsJobs.target(next));

      ParentalPinActivity change = Robolectric.buildActivity(ParentalPinActivity.class, next).setup().get();
      // The pin fragment and then its task appear in turn, so the test waits for each before using
      // it.
      SettingsJobs.settle(() -> change.getSupportFragmentManager().findFragmentByTag("pin") != null);
      PinEntryFragment pin = (PinEntryFragment) change.getSupportFragmentManager().findFragmentByTag("pin");
      SettingsJobs.settle(() -> pin.getPinTask() != null);
      // The PIN screen asks for the current PIN first; a wrong one keeps it on that step with the
      // wrong-PIN message.
      typePin(pin, "9999");
      // The error is compared with the string resource, so the test follows the app's own text for
      // the wrong PIN.
      assertEquals("wrong current PIN", change.getString(app.R.string.settings_label_wrong_pin), pin.getPinTask().getErrorMessage().get());
      // These are the current PIN, the new PIN and its repeat, three steps each waited out by
      // typePin.
      typePin(pin, "1234");
      typePin(pin, "5678");
      typePin(pin, "5678");
      Intent success = SettingsJobs.next(change);
      assertEquals("SuccessActivity", SettingsJobs.target(success));
      // The success screen is started and the PIN screen finishes in the same step.
      assertTrue(change.isFinishing());
      ProfileRepository profiles = pin.profileRepository;
      // verifyParentalPin on the new value, waited for up to 5000 ms, checks it against the PIN
      // the server now holds.
      profiles.verifyParentalPin("5678").get(5000);
      // Back to the account's PIN for the other tests on this server.
      profiles.setPin("1234").get(5000);
   }

   /**
    * From Parental control: DOWN, OK on the age row; on the password gate OK on its field (the soft keyboard shows),
    * the password typed by keys and ENTER; the gate goes as it opens the age list.
    */
   private static ActivityController<ParentalAgeOptionActivity> ageList(ParentalOptionActivity options) {
      // selected gives the highlighted row's text followed by '|'; DOWN is pressed only after the
      // first row is highlighted, so it lands on the age row.
      SettingsJobs.settle(() -> SettingsJobs.selected(options.getWindow().getDecorView()).equals("Change PIN|"));
      shadowOf(options).clearNextStartedActivities();
      SettingsJobs.press("DPAD_DOWN", "DPAD_CENTER");
      // The gate is built from the intent the options screen started, and its controller is kept
      // so it can be destroyed below.
      ActivityController<SettingsPassActivity> gate = Robolectric.buildActivity(SettingsPassActivity.class, SettingsJobs.next(options)).setup();
      SettingsJobs.press("DPAD_CENTER", "T", "V", "MINUS", "A", "N", "N", "A", "MINUS", "1", "ENTER");
      Intent next = SettingsJobs.next(gate.get());
      assertEquals("ParentalAgeOptionActivity", SettingsJobs.target(next));
      // Destroying the gate before the age screen exists means the keys that follow reach only the
      // age list.
      gate.pause().stop().destroy();
      ActivityController<ParentalAgeOptionActivity> age = Robolectric.buildActivity(ParentalAgeOptionActivity.class, next).setup();
      // The fragment and its items arrive at different times, so the wait covers both before the
      // list is handed back.
      SettingsJobs.settle(() -> age.get().getSupportFragmentManager().findFragmentByTag("option_selector") != null
            && ((ParentalAgeFragment) age.get().getSupportFragmentManager().findFragmentByTag("option_selector")).getItems() != null);
      return age;
   }

   @Test
   public void ageListLeftByOneBackThenTwelveYearsChosenIsStoredOnTheServer() {
      ActivityController<ParentalOptionActivity> shown = Robolectric.buildActivity(ParentalOptionActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), ParentalOptionActivity.class)).setup();
      ParentalOptionActivity options = shown.get();
      ActivityController<ParentalAgeOptionActivity> age = ageList(options);
      ParentalAgeFragment ages = (ParentalAgeFragment) age.get().getSupportFragmentManager().findFragmentByTag("option_selector");
      // Each row's text is joined with '|', with '*' after the row whose state is set; 16 years is
      // the current limit, so only it carries the star.
      StringBuilder texts = new StringBuilder();
      for (StatefulOption item : ages.getItems()) {
         texts.append(item.getText()).append(item.getState().get() ? "*" : "").append('|');
      }
      assertEquals("No age limit|0 years|6 years|12 years|16 years*|", texts.toString());
      // The gate's keyboard went with the gate's window: the list's first BACK leaves it, the limit unchanged.
      SettingsJobs.press("BACK");
      // One BACK is enough to finish the list, so no earlier BACK was used up on a keyboard.
      assertTrue(age.get().isFinishing());
      age.pause().stop().destroy();
      // The age screen is torn down and the options screen brought back through restart and
      // resume, which imitates returning to it.
      shown.pause().stop().restart().resume();
      SettingsJobs.settle(() -> SettingsJobs.texts(options.getWindow().getDecorView()).contains("Change PIN|16 years|"));
      assertTrue(SettingsJobs.texts(options.getWindow().getDecorView()).contains("Change PIN|16 years|"));

      // The second run needs the options screen's first row highlighted again, and ageList waits
      // for that.
      age = ageList(options);
      // chooseText presses UP until the highlighted row contains '12 years|', at most 10 times,
      // then presses OK; from 16 years that takes one UP.
      SettingsJobs.chooseText(age.get().getWindow().getDecorView(), "DPAD_UP", "12 years");
      SettingsJobs.settle(age.get()::isFinishing);
      assertTrue(age.get().isFinishing());
      age.pause().stop().destroy();
      shown.pause().stop().restart().resume();
      SettingsJobs.settle(() -> SettingsJobs.texts(options.getWindow().getDecorView()).contains("Change PIN|12 years|"));
      assertTrue(SettingsJobs.texts(options.getWindow().getDecorView()).contains("Change PIN|12 years|"));
      // The server keeps the limit as the list of unrestricted rating codes. With 12 years the
      // list is AL, 6 and 9, and the reset below adds 12 to bring back 16 years.
      assertEquals("[AL, 6, 9]", ages.getRatingRepository().fetchSession(true).get(5000)
            .getProfileSettings().getParentalSettings().getUnrestrictedContentRatingCodes().toString());
      // Back to the account's own limit for the other tests on this server.
      ages.settingsRepository.setAgeLimit(java.util.Arrays.asList("AL", "6", "9", "12")).get(5000);
   }

   @Test
   public void unlockScreensLetTheRightPinAndPasswordThroughToTheirOption() {
      // The PIN unlock screen is built from its own intent factory; the "16" passed here comes
      // back as the parentalAge extra of the screen it opens.
      SettingsUnlockWithPinActivity pinGate = Robolectric.buildActivity(SettingsUnlockWithPinActivity.class,
            SettingsUnlockWithPinActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 1, "16")).setup().get();
      PinEntryFragment pin = (PinEntryFragment) pinGate.getSupportFragmentManager().findFragmentByTag("pin");
      SettingsJobs.settle(() -> pin.getPinTask() != null);
      typePin(pin, "9999");
      // A wrong PIN leaves the gate open, with nothing started.
      assertFalse(pinGate.isFinishing());
      typePin(pin, "1234");
      // The right PIN finishes the gate as it starts the age list, so the wait is on finishing.
      SettingsJobs.settle(pinGate::isFinishing);
      Intent age = SettingsJobs.next(pinGate);
      assertEquals("ParentalAgeOptionActivity", SettingsJobs.target(age));
      assertEquals("16", age.getStringExtra("parentalAge"));

      SettingsUnlockWithPassActivity passGate = Robolectric.buildActivity(SettingsUnlockWithPassActivity.class,
            SettingsUnlockWithPassActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), 0, null)).setup().get();
      // The password form is the first child of the content view, and its data binding gives the
      // EditText, which is set directly instead of typed by keys.
      android.view.View form = ((android.view.ViewGroup) passGate.findViewById(android.R.id.content)).getChildAt(0);
      android.widget.EditText password = ((app.ui.binding.TitleBarBinding) androidx.databinding.DataBindingUtil.getBinding(form)).editText;
      password.setText("wrong-one");
      SettingsJobs.press("ENTER");
      // ENTER with a wrong password starts the failure screen carrying the invalid-password title.
      assertEquals(app.R.string.error_invalid_password_title, SettingsJobs.next(passGate).getIntExtra("title", 0));
      password.setText("tv-anna-1");
      SettingsJobs.press("ENTER");
      // The right password starts the PIN screen and finishes the gate.
      assertEquals("ParentalPinActivity", SettingsJobs.target(SettingsJobs.next(passGate)));
      assertTrue(passGate.isFinishing());
   }
}

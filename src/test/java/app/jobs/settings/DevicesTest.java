/*
 * Runs three device screens in turn. First the replace prompt is declined with its second answer,
 * "Cancel", which finishes it with RESULT_CANCELED. Next the registered devices list is loaded and
 * a DRM device id is stored, and choosing its second option finishes with RESULT_OK and starts no
 * error screen. Last, the deregister screen is given the device list captured before that choice,
 * and choosing its second entry finishes it. The server is started once, and each test signs in
 * first.
 */
package app.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.device.DeviceRegistrationStatusInfo;
import app.ui.devices.DevicesFragment;
import app.ui.devices.ReplaceDeviceFragment;
import app.ui.options.SimpleOption;
import app.ui.options.ToggleOption;
import app.ui.options2.OptionSelectorDialog;

import com.ralrevex.horizongo.core.activity.device.ReplaceRegisteredDeviceActivity;
import com.ralrevex.horizongo.core.activity.settings.DeregisterDeviceActivity;
import com.ralrevex.horizongo.core.activity.settings.RegisteredDevicesActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/** The registered devices, deregistering one for this device and the replace prompt. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DevicesTest {

   @BeforeClass
   public static void server() throws Exception {
      // Runs once, before any test in the class.
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      // Runs before each test, so the device screens load for a signed-in account.
      SettingsJobs.signIn();
   }

   @Test
   @SuppressWarnings("unchecked")
   public void aRegisteredDeviceMakesRoomForThisOneAndTheReplacePromptCanBeDeclined() {
      ReplaceRegisteredDeviceActivity replace = Robolectric.buildActivity(ReplaceRegisteredDeviceActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), ReplaceRegisteredDeviceActivity.class)).setup().get();
      ReplaceDeviceFragment prompt = (ReplaceDeviceFragment) replace.getSupportFragmentManager().findFragmentById(android.R.id.content);
      // choose(1) below picks the same index, so this checks which answer it is.
      List<SimpleOption> answers = prompt.buildItems();
      assertEquals("Cancel", answers.get(1).getText().toString());
      SettingsJobs.choose(1);
      assertTrue(replace.isFinishing());
      assertEquals(Activity.RESULT_CANCELED, shadowOf(replace).getResultCode());

      RegisteredDevicesActivity activity = Robolectric.buildActivity(RegisteredDevicesActivity.class,
            RegisteredDevicesActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
      View root = activity.getWindow().getDecorView();
      // The list arrives after loading, so wait until the device names and their Replace labels
      // are shown.
      SettingsJobs.settle(() -> SettingsJobs.texts(root).endsWith("|androidtv|Replace|android|Replace|"));
      assertTrue(SettingsJobs.texts(root).endsWith("|androidtv|Replace|android|Replace|"));
      DevicesFragment devices = (DevicesFragment) activity.getSupportFragmentManager().findFragmentById(app.R.id.fragment_option_selector);
      // Kept from before the deregistration, so the deregister screen below is offered the same
      // devices.
      DeviceRegistrationStatusInfo before = devices.devices;
      // The licence server named this device when something was played (DashLicenseFetcher keeps it).
      devices.devicesAdapter.accountRepository.headerStorage.edit().putString("drmDeviceId", "dev-1001-b").commit();
      // Cleared so the assertNull below sees only what the choice started.
      shadowOf(activity).clearNextStartedActivities();
      List<ToggleOption> items = devices.buildItems();
      // Chooses the second entry.
      SettingsJobs.choose(1);
      SettingsJobs.settle(activity::isFinishing);
      assertTrue(activity.isFinishing());
      assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
      // A null next activity means the choice started no activity at all.
      assertNull("no error screen", shadowOf(activity).getNextStartedActivity());

      // The same from the deregister screen, which is given the devices to offer.
      DeregisterDeviceActivity deregister = Robolectric.buildActivity(DeregisterDeviceActivity.class,
            DeregisterDeviceActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), before.getDevices())).setup().get();
      // The cast to a generic type is unchecked, which the method's @SuppressWarnings covers.
      OptionSelectorDialog<SimpleOption> offered = (OptionSelectorDialog<SimpleOption>)
            deregister.getSupportFragmentManager().findFragmentById(app.R.id.fragment_option_selector);
      List<SimpleOption> names = offered.buildItems();
      // Index 1 of the offered names is "android", the second device shown on the list screen
      // above.
      assertEquals("android", names.get(1).getText().toString());
      SettingsJobs.choose(1);
      // Wait for the screen to finish after the choice.
      SettingsJobs.settle(deregister::isFinishing);
      assertTrue(deregister.isFinishing());
   }
}

/*
 * Drives the profile settings screen against the server. Each option's route is checked by the
 * intent it starts, and the profile picker's result is fed back to switch the current profile.
 * Started screens are only recorded, so the picker and the parental screen are built afterwards
 * from their intents, and the picker's result is delivered by hand through receiveResult. Each
 * getNextStartedActivity takes the next recorded intent, so every check must come right after the
 * press that started it.
 */
package app.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ui.options.SimpleOption;
import app.ui.options2.OptionSelectorDialog;

import com.ralrevex.horizongo.core.activity.profiles.SelectProfileActivity;
import com.ralrevex.horizongo.core.activity.settings.ParentalOptionActivity;
import com.ralrevex.horizongo.core.activity.settings.ProfileSettingsActivity;
import com.ralrevex.horizongo.core.fragment.settings.ProfileSettingsSelectorFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/** Profile settings, switching to another profile and the routes to edit and create. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileSettingsTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      SettingsJobs.signIn();
   }

   @Test
   @SuppressWarnings("unchecked")
   public void profileIsSwitchedAndEditedAsTheOptionsRouteIt() {
      ProfileSettingsActivity settings = Robolectric.buildActivity(ProfileSettingsActivity.class,
            ProfileSettingsActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
      View root = settings.getWindow().getDecorView();
      // The profile rows load after setup, so the test waits for the shared profile's text before
      // reading the fragment.
      SettingsJobs.settle(() -> SettingsJobs.texts(root).contains("Shared profile"));
      ProfileSettingsSelectorFragment options =
            (ProfileSettingsSelectorFragment) settings.getSupportFragmentManager().findFragmentByTag("settingsFragment");
      List<SimpleOption> items = options.buildItems();
      // Clearing earlier started activities makes the next read return what the first option
      // opens.
      shadowOf(settings).clearNextStartedActivities();
      // choose(0) presses only OK, on the focused first option.
      SettingsJobs.choose(0);
      Intent edit = shadowOf(settings).getNextStartedActivity();
      assertEquals("CreateOrEditProfileActivity", SettingsJobs.target(edit));
      // The edit screen gets the current profile's id in the profileId extra.
      assertEquals("prof-1001-0", edit.getStringExtra("profileId"));
      // The shared profile is not edited for its channels: the picker asks which profile first.
      SettingsJobs.choose(1);
      // The started screen carries mode 0; the -1 default makes a missing extra fail.
      assertEquals(0, shadowOf(settings).getNextStartedActivity().getIntExtra("mode", -1));
      // Parental control opens the parental screen, which loads the profile's PIN and age settings for its options.
      SettingsJobs.press("DPAD_DOWN", "DPAD_CENTER");
      // The screen for parental control is recorded here and built at the end of the test.
      Intent parental = shadowOf(settings).getNextStartedActivity();
      assertEquals("ParentalOptionActivity", SettingsJobs.target(parental));

      // Left onto the switch button, then OK opens the picker; the profile chosen there becomes the current one.
      SettingsJobs.press("DPAD_LEFT", "DPAD_CENTER");
      Intent pick = shadowOf(settings).getNextStartedActivity();
      assertEquals("SelectProfileActivity", SettingsJobs.target(pick));
      SelectProfileActivity select = Robolectric.buildActivity(SelectProfileActivity.class, pick).setup().get();
      // The picker's names arrive from the server, so the test waits for the second profile's name
      // to show.
      SettingsJobs.settle(() -> SettingsJobs.texts(select.getWindow().getDecorView()).contains("Anna"));
      // The picker's list is the option selector dialog in the fragment_option_selector container,
      // and its first row is the shared profile.
      OptionSelectorDialog<SimpleOption> profiles = (OptionSelectorDialog<SimpleOption>)
            select.getSupportFragmentManager().findFragmentById(app.R.id.fragment_option_selector);
      List<SimpleOption> names = profiles.buildItems();
      assertEquals("Shared", names.get(0).getText().toString());
      // DOWN moves the highlight until the row shows the chosen name, then OK picks it and
      // finishes the picker with its result.
      SettingsJobs.chooseText(select.getWindow().getDecorView(), "DPAD_DOWN", "Anna");
      assertTrue(select.isFinishing());
      // A picker closed without a result changes nothing.
      shadowOf(settings).receiveResult(pick, Activity.RESULT_CANCELED, null);
      // The picker's own result code and intent are passed back as the settings screen would get
      // them on return, after the cancelled result.
      shadowOf(settings).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
      // The page's header now lists the chosen profile as the current one, so the switch has been
      // applied.
      SettingsJobs.settle(() -> SettingsJobs.texts(root).startsWith("Profiles|Manage the profiles of your account.|Profiles|Anna|"));
      assertTrue(SettingsJobs.texts(root), SettingsJobs.texts(root).startsWith("Profiles|Manage the profiles of your account.|Profiles|Anna|"));

      // The parental screen built from the intent recorded earlier shows the PIN row and an age
      // limit of 16 years.
      ParentalOptionActivity control = Robolectric.buildActivity(ParentalOptionActivity.class, parental).setup().get();
      SettingsJobs.settle(() -> SettingsJobs.texts(control.getWindow().getDecorView()).contains("Change PIN"));
      assertTrue(SettingsJobs.texts(control.getWindow().getDecorView()), SettingsJobs.texts(control.getWindow().getDecorView()).contains("Change PIN|16 years|"));
   }
}

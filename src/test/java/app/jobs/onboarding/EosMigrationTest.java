/*
 * Signs in, then walks the migration wizard by remote keys through its three intro steps, into the
 * profile creation screen it starts, and back with the created profile. Each step change is
 * awaited with Screens.settle, because fragments and list items appear only after the looper runs.
 * shown looks up whichever fragment is in a container at that moment, so each check sees the
 * current step. Handing the creation result back with receiveResult is what makes the wizard start
 * the splash.
 */
package app.jobs.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import app.host.Remote;
import app.profile.step.CreateProfileExitFragment;
import app.profile.step.CreateProfileFragment;
import app.profile.step.ListStepFragment;
import app.profile.step.SelectionStepFragment;
import app.ui.migrate.MigrateEos1Fragment;
import app.ui.migrate.MigrateEos2Fragment;
import app.ui.migrate.MigrateEos3Fragment;

import com.ralrevex.horizongo.core.activity.login.LoginLoadingActivity;
import com.ralrevex.horizongo.core.activity.migration.EOSMigrationActivity;
import com.ralrevex.horizongo.core.activity.profiles.CreateOrEditProfileActivity;
import com.ralrevex.horizongo.core.activity.splash.SplashActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The EOS migration wizard's steps, the profile it has created, and the restart into it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EosMigrationTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      Screens.prepare(null);
      Activity login = Robolectric.buildActivity(LoginLoadingActivity.class, LoginLoadingActivity.Companion
            .createIntent(RuntimeEnvironment.getApplication(), "anna@example.com", "tv-anna-1", null)).setup().get();
      Screens.settle(login::isFinishing);
      // Empties the login's started-activity queue, so later reads see only starts made in this
      // test.
      while (shadowOf(login).getNextStartedActivity() != null) {
         // the screens after a sign-in are not this job's
      }
   }

   /**
    * Gives null until a fragment has been committed into that container, which is why callers wait
    * before checking its type.
    */
   private static Fragment shown(Activity activity, int container) {
      return ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentById(container);
   }

   @Test
   public void stepsLeadToANewProfileAndARestartIntoIt() {
      // The wizard's steps sit in the base fragment container, while the profile screen below uses
      // the window content.
      int steps = app.base2.ResourceIds.fragment_container;
      EOSMigrationActivity wizard = Robolectric.buildActivity(EOSMigrationActivity.class,
            EOSMigrationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
      // The first step is added after setup, so the test waits for the container to hold a
      // fragment.
      Screens.settle(() -> shown(wizard, steps) != null);
      assertTrue(shown(wizard, steps) instanceof MigrateEos1Fragment);
      assertTrue(Screens.texts(wizard.getWindow().getDecorView()).contains(wizard.getString(app.R.string.eos_migration_intro_title)));
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      assertTrue(shown(wizard, steps) instanceof MigrateEos2Fragment);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      // Profiles are on for this account, so the wizard goes on to create one.
      assertTrue(shown(wizard, steps) instanceof MigrateEos3Fragment);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      // The third step's select starts profile creation; the intent is kept both to build that
      // screen and to pair its result later.
      Intent createIntent = shadowOf(wizard).getNextStartedActivity();
      assertEquals(CreateOrEditProfileActivity.class.getName(), createIntent.getComponent().getClassName());

      int content = android.R.id.content;
      CreateOrEditProfileActivity create = Robolectric.buildActivity(CreateOrEditProfileActivity.class, createIntent).setup().get();
      // Waits for the fragment and a non-empty adapter, since keys pressed before the colours are
      // bound would move nothing.
      Screens.settle(() -> shown(create, content) instanceof SelectionStepFragment
            && ((SelectionStepFragment) shown(create, content)).adapter.getItemCount() > 0);
      // Down to the second colour, then select.
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      Screens.settle(() -> shown(create, content) instanceof CreateProfileFragment);
      // One press down reaches index 1, so the chosen colour must equal the second profile entry's
      // personalization colour.
      assertEquals(create.viewModel.getProfiles().get().get(1).getPersonalizationColor(), create.viewModel.getColor().get());
      CreateProfileFragment name = (CreateProfileFragment) shown(create, content);
      // A name of one space is rejected on done with the empty-name error, and the screen stays on
      // this step.
      name.binding.nameInput.setText(" ");
      name.binding.nameInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
      assertEquals(create.getString(app.R.string.create_profile_name_empty_validation_error), create.viewModel.getNameError().get());
      name.binding.nameInput.setText("Kids");
      name.binding.nameInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
      Screens.settle(() -> shown(create, content) instanceof ListStepFragment);
      // Down to the save button, then select: the profile is created, with no channel picked.
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      Screens.settle(() -> shown(create, content) instanceof CreateProfileExitFragment);
      // Its one option finishes the screen once the list is laid out and holds the focus.
      Screens.settle(() -> { Remote.press(KeyEvent.KEYCODE_DPAD_CENTER); return create.isFinishing(); });
      assertTrue(create.isFinishing());
      // The result carries the new profile's id under result_profile_id.
      String profileId = shadowOf(create).getResultIntent().getStringExtra("result_profile_id");
      assertNotNull(profileId);

      // Delivers the creation result to the wizard as a RESULT_OK return for the intent it
      // started.
      shadowOf(wizard).receiveResult(createIntent, Activity.RESULT_OK, shadowOf(create).getResultIntent());
      Intent restart = shadowOf(wizard).getNextStartedActivity();
      assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
   }
}

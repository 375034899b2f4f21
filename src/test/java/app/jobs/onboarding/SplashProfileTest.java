package app.jobs.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import app.R;
import app.host.Jobs;

import com.ralrevex.horizongo.core.activity.home.MainActivity;
import com.ralrevex.horizongo.core.activity.login.LoginLoadingActivity;
import com.ralrevex.horizongo.core.activity.splash.SplashProfileActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The profile reload splash reloads the signed-in session and routes on; a deleted profile is told. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SplashProfileTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      // Null skips the country picker, but the settings are still loaded before the login starts.
      Screens.prepare(null);
      LoginLoadingActivity login = Robolectric.buildActivity(LoginLoadingActivity.class, LoginLoadingActivity.Companion
            .createIntent(RuntimeEnvironment.getApplication(), "anna@example.com", "tv-anna-1", null)).setup().get();
      Screens.settle(login::isFinishing);
      // The wait gives up after 12 s at most, so this assert catches a login that never finished.
      assertTrue("signed in", login.isFinishing());
   }

   @Test
   public void reloadGoesHomeAndTellsOnlyOfADeletedProfile() {
      Application app = RuntimeEnvironment.getApplication();
      Activity reload = Robolectric.buildActivity(SplashProfileActivity.class,
            SplashProfileActivity.Companion.createIntent(app, false)).setup().get();
      Screens.settle(reload::isFinishing);
      assertEquals(MainActivity.class.getName(), shadowOf(reload).getNextStartedActivity().getComponent().getClassName());
      // The first reload, created with false, has shown no toast.
      assertEquals(0, ShadowToast.shownToastCount());
      Activity splash = Robolectric.buildActivity(SplashProfileActivity.class,
            SplashProfileActivity.Companion.createIntent(app, true)).setup().get();
      Screens.settle(splash::isFinishing);
      assertTrue(splash.isFinishing());
      assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
      // The expected text carries a trailing "|" because Jobs.toast's result is compared with it
      // as it stands.
      assertEquals(app.getString(R.string.active_profile_deleted_message) + "|", Jobs.toast(ShadowToast.getLatestToast()));
   }
}

/*
 * Checks what the Application sets up itself: its log tree is a CrashReporter, it tracks which
 * screen is visible, and a stored app language is applied to screens as they are created. A login
 * screen is built after the language is written, then torn down, and the visible-screen lookup
 * must follow both steps.
 */
package app.jobs.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.base2.BaseApplication;
import app.crashreporting.CrashReporter;
import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.login.LoginManualActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/** The Application's own start: its logger, its tracking of the visible screen and the stored app language. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ApplicationStartTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Test
   public void applicationSetsUpLoggingTracksTheVisibleScreenAndAppliesTheLanguage() {
      app.host.StartupProviders.install();
      BaseApplication application = (BaseApplication) RuntimeEnvironment.getApplication();
      // The tree's own text is the failure message, so a wrong type is named.
      assertTrue(String.valueOf(LogFacade.tree), LogFacade.tree instanceof CrashReporter);
      // commit() writes at once, before the screen below is created and reads it.
      application.preferences.edit().putString("appLanguage", "nl").commit();
      ActivityController<LoginManualActivity> login = Robolectric.buildActivity(LoginManualActivity.class,
            LoginManualActivity.Companion.createIntent(application, null)).setup();
      Activity screen = login.get();
      // The predicate keeps only screens that are not finishing; the resumed login must be the one
      // found.
      assertSame(screen, application.findVisibleActivity(a -> !a.isFinishing()));
      // Each screen takes the stored language when it is created (BaseActivity.onCreate -> applyLocale).
      assertEquals("nl", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
      login.pause().stop().destroy();
      // After destroy, no screen is tracked as visible.
      assertNull(application.findVisibleActivity(a -> !a.isFinishing()));
   }
}

/*
 * Signs in through the login screen before each test, then checks the session manager: the server
 * time and zone taken from the stored session, reuse versus forced refresh, an update, and that
 * two expiry notices start one splash. The setup waits for the settings id before it builds the
 * login activity, and waits for that activity to finish before any test runs. Calls that block are
 * run on a separate thread by off while the main looper is stepped, so work posted to the main
 * thread can still run in paused looper mode.
 */
package app.jobs.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.account.model.WebSession;
import app.base2.BaseApplication;
import app.di.AppComponent;
import app.jalreto.SettingsCache;
import app.login.session.SessionManager;
import app.observable.Markers;

import com.ralrevex.horizongo.core.activity.login.LoginLoadingActivity;
import com.ralrevex.horizongo.core.activity.splash.SplashActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

/**
 * The session is refreshed and updated against the stand-in server, each stored session sets the
 * server time and zone of its location and the tracking id, and an expired session sends the user to the splash once.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SessionUpkeepTest {

   private Application context;
   private AppComponent component;

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      app.host.StartupProviders.install();
      context = RuntimeEnvironment.getApplication();
      component = BaseApplication.Companion.getAppComponentFrom(context);
      SettingsCache settings = component.getAuthProvider().get();
      // The settings are observed, then settle waits for their id, so the login activity is built
      // only once the settings are at hand.
      settings.getSettings().observe(Markers.getFirst());
      settle(() -> settings.getSettingsId() != null);
      LoginLoadingActivity login = Robolectric.buildActivity(LoginLoadingActivity.class,
            LoginLoadingActivity.Companion.createIntent(context, "anna@example.com", "tv-anna-1", null)).setup().get();
      // The login activity finishing is taken as the end of sign-in; the assert that follows fails
      // the setup if settle gave up first.
      settle(login::isFinishing);
      assertTrue("signed in", login.isFinishing());
   }

   /**
    * Both tests and the setup wait through this one helper, which leaves the waiting itself to
    * app.host.Jobs.settle.
    */
   static void settle(BooleanSupplier until) {
      app.host.Jobs.settle(until);
   }

   /**
    * Runs call on a new thread and, until it is done, steps the main looper's clock by 10 ms and
    * sleeps 5 ms of real time, so main-thread work the call waits on still runs; task.get rethrows
    * a failure of the call as an ExecutionException.
    */
   static <T> T off(Callable<T> call) throws Exception {
      FutureTask<T> task = new FutureTask<>(call);
      new Thread(task).start();
      while (!task.isDone()) {
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
         Thread.sleep(5);
      }
      return task.get();
   }

   @Test
   public void sessionIsRefreshedUpdatedAndKeptInTimeWithTheServer() throws Exception {
      SessionManager sessions = component.sessionManager();
      WebSession login = sessions.getSession();
      // The stored session set the time of its location: the zone the server names and an offset of the server clock.
      settle(() -> component.getServerTime().timeZone != null);
      assertEquals("Europe/Amsterdam", component.getServerTime().timeZone.getID());
      // The offset must lie within 5 seconds either way; the failure message shows the actual
      // offset.
      assertTrue(String.valueOf(component.getServerTime().offsetMillis), Math.abs(component.getServerTime().offsetMillis) < 5000);
      // The analytics library's user identifier must equal the session's tracking id.
      assertEquals(login.getTrackingId(), com.adobe.mobile.Config.getUserIdentifier());
      // Within ten minutes of a login the session is reused; a refresh asks the server and stores its answer.
      assertSame(login, off(() -> sessions.fetchSession(false).get(30000L)));
      // A forced refresh must give a new object that replaces the stored session but keeps the
      // same token.
      WebSession refreshed = off(() -> sessions.fetchSession(true).get(30000L));
      assertNotSame(login, refreshed);
      assertSame(refreshed, sessions.getSession());
      assertEquals(login.getOespToken(), refreshed.getOespToken());
      // The updated session becomes the one getSession returns.
      WebSession updated = off(() -> sessions.updateSession().get(30000L));
      assertSame(updated, sessions.getSession());
   }

   @Test
   public void expiredSessionSendsTheUserToTheSplashOnce() {
      // Drains every activity start queued during sign-in, so the next read below sees only starts
      // made by the expiry notices.
      while (shadowOf(context).getNextStartedActivity() != null) {
         // the screens the login opened
      }
      SessionManager sessions = component.sessionManager();
      // Two notices in a row; after the looper idles, exactly one start may be queued, which the
      // null on the second read proves.
      sessions.notifySessionExpired(context);
      sessions.notifySessionExpired(context);
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(SplashActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
      assertNull(shadowOf(context).getNextStartedActivity());
   }
}

package app.jobs.webvideo;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralrevex.horizongo.core.activity.login.LoginLoadingActivity;

import app.auth.frequency.FrequencySession;
import app.base2.BaseApplication;
import app.channel.ChannelRepository;
import app.di.AppComponent;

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


/**
 * The web-video client signs in with the household's secret on its first call, and the app's
 * authenticator refreshes the token when the service answers 401 for it (as it does once the token expires).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebVideoSignInTest {

   private ChannelRepository repository;
   private FrequencySession session;

   @BeforeClass
   public static void server() throws Exception {
      // Web-video access tokens live 2 s, so that one expires during the test.
      app.host.StandInServer.ensureRunning("--web-token-seconds", "2");
   }

   @Before
   public void signIn() throws Exception {
      app.host.StartupProviders.install();
      AppComponent component = BaseApplication.Companion.getAppComponentFrom(RuntimeEnvironment.getApplication());
      // Signs in as the login screen does it.
      Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginLoadingActivity.class)
            .putExtra("username", "anna@example.com").putExtra("password", "tv-anna-1");
      Robolectric.buildActivity(LoginLoadingActivity.class, login).setup();
      app.host.Jobs.settle(() -> component.sessionManager().getSession() != null);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
      repository = component.getRepository();
      session = ChannelRepository.getAuthStore(repository);
      session.clearSession(); // a sign-in the app may already have made in the background
      off(() -> repository.getFavoriteChannels().get(30000L)); // 401 without a token: signs in with the secret, then retries
      assertNotNull(session.getAccessToken());
   }

   /** Runs a blocking call off the main thread while the main looper keeps running, as on a device. */
   private static <T> T off(Callable<T> call) throws Exception {
      FutureTask<T> task = new FutureTask<>(call);
      new Thread(task).start();
      while (!task.isDone()) {
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
         Thread.sleep(5);
      }
      return task.get();
   }

   @Test
   public void expiredTokenIsRefreshed() throws Exception {
      String expired = session.getAccessToken();
      Thread.sleep(2100); // the token's lifetime at the stand-in
      // The service answers 401 for the expired token; the app's client refreshes it and sends the call again.
      off(() -> repository.getFavoriteChannels().get(30000L));
      assertNotNull(session.getAccessToken());
      assertNotEquals(expired, session.getAccessToken());
   }
}

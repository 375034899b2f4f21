/*
 * Drives the SSO screen two ways: by reading the authorization address it shows and posting
 * sign-in forms to it from outside the app, and by remote keys that reach the guest start. next
 * waits until an activity has been started and returns its intent; signInAt posts a URL-encoded
 * form and returns the HTTP status. After a grant, the login loading screen the SSO screen opens
 * is built and its started activities are read until the main screen appears.
 */
package app.jobs.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;


import app.host.Remote;

import com.ralrevex.horizongo.core.activity.home.MainActivity;
import com.ralrevex.horizongo.core.activity.login.AnonymousLoadingActivity;
import com.ralrevex.horizongo.core.activity.login.LoginLoadingActivity;
import com.ralrevex.horizongo.core.activity.login.LoginSSOActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** SSO sign-in, its address signed in on another device, and the skip to a guest start. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginSsoTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void settings() {
      Screens.prepare(null);
   }

   private static Intent next(Activity activity) {
      // A one-slot array lets the lambda keep the intent it found, since a lambda cannot assign a
      // local of the enclosing method.
      Intent[] next = new Intent[1];
      Screens.settle(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
      return next[0];
   }

   /** What the user does on the other device: the form at the authorization address. */
   private static int signInAt(String address, String form) throws Exception {
      // The form is written as the raw request body; getResponseCode sends it and returns the
      // status without reading the page.
      HttpURLConnection post = (HttpURLConnection) new URL(address).openConnection();
      post.setRequestMethod("POST");
      post.setDoOutput(true);
      post.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
      return post.getResponseCode();
   }

   @Test
   public void grantFromTheOtherDeviceSignsIn() throws Exception {
      Application app = RuntimeEnvironment.getApplication();
      Activity sso = Robolectric.buildActivity(LoginSSOActivity.class, new Intent(app, LoginSSOActivity.class)).setup().get();
      // Captures the address up to the first whitespace within the joined screen texts.
      Pattern address = Pattern.compile("Open (http\\S+) on another device");
      Matcher[] shown = new Matcher[1];
      Screens.settle(() -> (shown[0] = address.matcher(
            Screens.texts(sso.getWindow().getDecorView()))).find());
      // A wrong password must be refused with 400 before the right one gets 200, so the grant can
      // come only from the second post.
      assertEquals(400, signInAt(shown[0].group(1), "username=anna%40example.com&password=wrong"));
      assertEquals(200, signInAt(shown[0].group(1), "username=anna%40example.com&password=tv-anna-1"));
      // The screen asks again every five seconds of the looper's clock, which this wait moves on a second at each look.
      Intent[] granted = new Intent[1];
      Screens.settle(() -> {
         // Without moving the paused clock, the screen would never reach its next poll.
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
         return (granted[0] = shadowOf(sso).getNextStartedActivity()) != null;
      });
      Intent loading = granted[0];
      assertEquals(LoginLoadingActivity.class.getName(), loading.getComponent().getClassName());
      Activity login = Robolectric.buildActivity(LoginLoadingActivity.class, loading).setup().get();
      Intent home = next(login);
      // Starts other than the main screen are skipped; a null read ends the loop and fails the
      // assert below.
      while (home != null && !home.getComponent().getClassName().equals(MainActivity.class.getName())) {
         home = shadowOf(login).getNextStartedActivity();
      }
      assertTrue(home != null && login.isFinishing());
   }

   @Test
   public void selectSkipsToGuestStartOnlyOnceSkipIsChosen() {
      Application app = RuntimeEnvironment.getApplication();
      Activity sso = Robolectric.buildActivity(LoginSSOActivity.class, new Intent(app, LoginSSOActivity.class)).setup().get();
      // Select with the first focus starts nothing; only after down moves to skip does select
      // start the guest loading screen and finish this one.
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      assertNull(shadowOf(sso).getNextStartedActivity());
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      assertEquals(AnonymousLoadingActivity.class.getName(), shadowOf(sso).getNextStartedActivity().getComponent().getClassName());
      assertTrue(sso.isFinishing());
   }
}

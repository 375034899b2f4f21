/*
 * Builds the success and generic error screens from their intents and checks, by walking the
 * visible view tree, which texts and buttons they show and where each button leads. texts collects
 * the non-empty text of every visible TextView depth first, skipping any subtree whose root is not
 * visible. The error screen is given a cause: a plain exception keeps the given title and message
 * with one OK button, while an UnknownHostException, directly or wrapped once, gives the
 * no-network layout with a diagnostics button and a home button.
 */
package app.jobs.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import com.ralrevex.horizongo.core.activity.generic.SuccessActivity;
import com.ralrevex.horizongo.core.activity.network.NetworkAnalysisActivity;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Success and error screens: they show the texts they are given; a network error offers the network analysis. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ResultScreensTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void install() {
      app.host.StartupProviders.install();
      app.host.Remote.television();
   }

   /**
    * Visibility is checked on each view before its children, so an INVISIBLE or GONE parent hides
    * every child even if the child is visible; out is filled in place and returned for chaining.
    */
   private static List<String> texts(View view, List<String> out) {
      if (view.getVisibility() != View.VISIBLE) {
         return out;
      }
      if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
         out.add(((TextView) view).getText().toString());
      }
      if (view instanceof ViewGroup) {
         for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
         }
      }
      return out;
   }

   private static List<String> texts(Activity activity) {
      // Starts from the decor view, so the texts of the whole window are collected.
      return texts(activity.getWindow().getDecorView(), new ArrayList<>());
   }

   private static GenericErrorActivity error(Throwable cause) {
      // Title, message and cause travel in the intent; setup resumes the screen, so its layout
      // exists before texts reads it.
      Intent intent = GenericErrorActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "Playback failed", "Try again later", cause);
      return Robolectric.buildActivity(GenericErrorActivity.class, intent).setup().get();
   }

   private static void key(Activity activity, int code) {
      app.host.Remote.press(code);
   }

   @Test
   public void successShowsItsTextsAndItsButtonCloses() {
      // The message and button label come only from the intent, so both must show up among the
      // visible texts.
      Intent intent = SuccessActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), "Your PIN was changed", "OK");
      SuccessActivity activity = Robolectric.buildActivity(SuccessActivity.class, intent).setup().get();
      List<String> shown = texts(activity);
      assertTrue(shown.toString(), shown.contains("Your PIN was changed") && shown.contains("OK"));
      assertFalse(activity.isFinishing());
      // The button has the focus: OK presses it.
      key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
      assertTrue(activity.isFinishing());
   }

   @Test
   public void otherErrorShowsItsTextsAndSelectCloses() {
      // A plain IllegalStateException cause keeps the given title and message.
      GenericErrorActivity activity = error(new IllegalStateException("boom"));
      List<String> shown = texts(activity);
      assertTrue(shown.toString(), shown.contains("Playback failed") && shown.contains("Try again later"));
      // Its one button; the no-network choice is not shown.
      assertTrue(shown.toString(), shown.contains(activity.getString(app.R.string.general_ok)));
      assertFalse(shown.toString(), shown.contains(activity.getString(app.R.string.network_title_diagnostics)));
      key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
      assertTrue(activity.isFinishing());
      // Closing this screen starts no other screen.
      assertEquals(null, shadowOf(activity).getNextStartedActivity());
   }

   @Test
   public void networkErrorOffersAnalysisOrHome() {
      // The network exception wrapped one level deep still picks the no-network layout, whose
      // title replaces the given one.
      GenericErrorActivity activity = error(new RuntimeException(new UnknownHostException("api")));
      List<String> shown = texts(activity);
      assertTrue(shown.toString(), shown.contains(activity.getString(app.R.string.error_no_network_title)));
      assertFalse(shown.contains("Playback failed"));
      assertTrue(shown.toString(), shown.contains(activity.getString(app.R.string.network_title_diagnostics))
            && shown.contains(activity.getString(app.R.string.error_no_network_button_home)));
      assertFalse(shown.toString(), shown.contains(activity.getString(app.R.string.general_ok)));
      // With no key moved, select opens the analysis, so the diagnostics button holds the first
      // focus.
      key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
      assertEquals(NetworkAnalysisActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

      activity = error(new UnknownHostException("api"));
      // LEFT past the first button stays on it; RIGHT then LEFT comes back to it (home).
      key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
      key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
      key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
      key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
      key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
      assertTrue(activity.isFinishing());
      // Home finishes with RESULT_OK and the redirectToHomepage flag for the caller to act on, and
      // starts no screen itself.
      assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
      assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("redirectToHomepage", false));
      assertEquals(null, shadowOf(activity).getNextStartedActivity());
   }
}

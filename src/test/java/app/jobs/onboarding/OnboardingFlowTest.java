package app.jobs.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.host.Remote;

import com.ralrevex.horizongo.core.activity.home.MainActivity;
import com.ralrevex.horizongo.core.activity.login.LoginLoadingActivity;
import com.ralrevex.horizongo.core.activity.onboarding.OnboardingFlowActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** An account with terms not yet accepted goes through onboarding, each step sent to the server, then home. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OnboardingFlowTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void settings() {
      Screens.prepare("de");
   }

   /**
    * Picks the step's option with that label by the remote's keys (down or up to it, then select),
    * then waits until the screen shows the next texts, or the flow ends.
    */
   private static void choose(OnboardingFlowActivity flow, String label, String next) {
      int target = 0;
      while (!flow.laneAdapter.getOptions().get(target).getText().toString().equals(label)) {
         target++;
      }
      for (int i = 0; i < 4 && flow.laneAdapter.getSelectedIndex() != target; i++) {
         Remote.press(flow.laneAdapter.getSelectedIndex() < target ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP);
      }
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      Screens.settle(() -> next == null ? flow.isFinishing() : shown(flow).contains(next));
   }

   private static OnboardingFlowActivity onboarding(String user, String password) {
      Activity login = Robolectric.buildActivity(LoginLoadingActivity.class, LoginLoadingActivity.Companion
            .createIntent(RuntimeEnvironment.getApplication(), user, password, null)).setup().get();
      Screens.settle(login::isFinishing);
      Intent next = shadowOf(login).getNextStartedActivity();
      assertEquals(OnboardingFlowActivity.class.getName(), next.getComponent().getClassName());
      while (shadowOf(login).getNextStartedActivity() != null) {
         // what the start-up opened before (the splash's own screens) is not this job's
      }
      OnboardingFlowActivity flow = Robolectric.buildActivity(OnboardingFlowActivity.class, next).setup().get();
      Screens.settle(() -> !flow.steps.isEmpty());
      return flow;
   }

   private static String shown(OnboardingFlowActivity flow) {
      return Screens.texts(flow.getWindow().getDecorView());
   }

   @Test
   public void termsRecommendationsReplayAndViewingFiguresAreSentThenHomeButCancelLeaves() {
      // Cancel on the first step leaves without going home, and the terms are still due at the next sign-in.
      OnboardingFlowActivity cancelled = onboarding("ben@example.com", "tv-ben-2");
      Screens.settle(() -> shown(cancelled).contains("Terms of use|Accept|Cancel|"));
      choose(cancelled, "Cancel", null);
      assertTrue(cancelled.isFinishing());
      assertNull(shadowOf(cancelled).getNextStartedActivity());
      OnboardingFlowActivity flow = onboarding("ben@example.com", "tv-ben-2");
      Screens.settle(() -> shown(flow).contains("Terms of use|Accept|Cancel|"));
      assertTrue(shown(flow), shown(flow).contains("Terms of use|Accept|Cancel|"));
      // The options stand one under the other, as UP/DOWN move through them.
      assertEquals(RecyclerView.VERTICAL, ((LinearLayoutManager) flow.binding.recyclerView.getLayoutManager()).getOrientation());
      choose(flow, "Accept", "Recommendations|Next|");
      assertTrue(shown(flow), shown(flow).contains("Recommendations|Next|"));
      choose(flow, "Next", "Replay|Next|");
      assertTrue(shown(flow), shown(flow).contains("Replay|Next|"));
      choose(flow, "Next", "Viewing figures|Accept|Decline|");
      assertTrue(shown(flow), shown(flow).contains("Viewing figures|Accept|Decline|"));
      choose(flow, "Accept", null);
      assertTrue(flow.isFinishing());
      assertEquals(MainActivity.class.getName(), shadowOf(flow).getNextStartedActivity().getComponent().getClassName());
      // Home reads the answers: the app's own session view has the accepted viewing figures.
      assertTrue(flow.getNavigationController().getProfileAsync().get(5000).getSkoOptedIn());
      // The server now has every answer: the next sign-in needs no onboarding.
      Activity again = Robolectric.buildActivity(LoginLoadingActivity.class, LoginLoadingActivity.Companion
            .createIntent(RuntimeEnvironment.getApplication(), "ben@example.com", "tv-ben-2", null)).setup().get();
      Screens.settle(again::isFinishing);
      Intent next = shadowOf(again).getNextStartedActivity();
      while (next != null && !next.getComponent().getClassName().equals(MainActivity.class.getName())) {
         next = shadowOf(again).getNextStartedActivity();
      }
      assertTrue(next != null);
   }
}

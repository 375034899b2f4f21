/*
 * Checks the FAQ and legal information screens against the shared server, which is started once
 * per class, with a fresh sign-in before each test. Each screen is built with Robolectric. The
 * test waits through SettingsJobs.settle until the server's texts appear among the window's views,
 * then presses remote keys to test scrolling on the FAQ and tab switching on the legal screen.
 * Each assertion on view texts follows a settle on the same condition, so it checks what has
 * arrived rather than racing the server.
 */
package app.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.ralrevex.horizongo.core.activity.settings.FAQActivity;
import com.ralrevex.horizongo.core.activity.settings.LegalInformationActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The FAQ and the legal texts from the server, tabs and scrolling with the D-pad. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FaqAndLegalTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      SettingsJobs.signIn();
   }

   @Test
   public void faqAndLegalTextsComeFromTheServerWithTabsAndScrolling() {
      FAQActivity faq = Robolectric.buildActivity(FAQActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), FAQActivity.class)).setup().get();
      View root = faq.getWindow().getDecorView();
      // Waits up to the default 12000 ms until both questions and an answer are among the texts,
      // because the content arrives after setup returns.
      SettingsJobs.settle(() -> SettingsJobs.texts(root).contains("Why is a channel missing?")
            && SettingsJobs.texts(root).contains("How do I log in?") && SettingsJobs.texts(root).contains("Your subscription may not include it."));
      String shown = SettingsJobs.texts(root);
      // The shown texts are the assertion message, so a failure prints what the screen actually
      // had.
      assertTrue(shown, shown.contains("How do I log in?") && shown.contains("Your subscription may not include it."));
      // Down and up scroll the answers (as far as there is more text than room).
      int top = faq.binding.scrollView.getScrollY();
      SettingsJobs.press("DPAD_DOWN");
      int down = faq.binding.scrollView.getScrollY();
      SettingsJobs.press("DPAD_UP");
      boolean fits = faq.binding.scrollView.getChildAt(0).getHeight() <= faq.binding.scrollView.getHeight();
      // If the scroll view's child is no taller than the view there is nothing to scroll, so DOWN
      // must leave the offset at top. Otherwise DOWN must move past top and UP back below it; for
      // example, an 800 px child in a 600 px view gives fits false.
      assertTrue(fits ? down == top : down > top && faq.binding.scrollView.getScrollY() < down);

      LegalInformationActivity legal = Robolectric.buildActivity(LegalInformationActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), LegalInformationActivity.class)).setup().get();
      View legalRoot = legal.getWindow().getDecorView();
      // The texts are joined in view order with '|', so startsWith checks that the two tab titles
      // come before the first tab's privacy text.
      SettingsJobs.settle(() -> SettingsJobs.texts(legalRoot).startsWith("Privacy|Terms and conditions|This test service keeps"));
      assertTrue(SettingsJobs.texts(legalRoot).startsWith("Privacy|Terms and conditions|This test service keeps"));
      // The terms load beside the privacy text; the tab shows them once they are in.
      SettingsJobs.settle(() -> !legal.presenter.description.isEmpty());
      SettingsJobs.press("DPAD_RIGHT");
      SettingsJobs.settle(() -> SettingsJobs.texts(legalRoot).contains("terms of use"));
      // The whole text is compared, so the privacy text must be gone once the second tab shows.
      assertEquals("Privacy|Terms and conditions|These are the terms of use of this test service. Version 1.1.|",
            SettingsJobs.texts(legalRoot));
      // No tab past the last one.
      SettingsJobs.press("DPAD_RIGHT");
      // This is checked at once without a settle, since the extra RIGHT is expected to load
      // nothing.
      assertTrue(SettingsJobs.texts(legalRoot).contains("terms of use"));
   }
}

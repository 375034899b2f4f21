package app.jobs.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.host.Platform;
import app.host.Remote;
import app.base2.BaseApplication;
import app.drm.status.Listing;
import app.reminder.ReminderStore;

import com.ralrevex.horizongo.core.activity.player.LinearPlayerActivity;
import com.ralrevex.horizongo.core.activity.player.LinearPlayerReminderActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The reminder pop-up: its countdown, watch opens the live player, and the shown reminder is removed; a time already past. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReminderPopupTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      app.host.Jobs.signIn();
   }

   static void settle(BooleanSupplier until) {
      app.host.Jobs.settle(until);
   }

   /** The texts of the views that are not gone. */
   static String texts(View view) {
      return app.host.Jobs.texts(view);
   }

   /** The id and start of the next programme on a station, as the stand-in server lists it. */
   static String[] nextListing(String station) throws Exception {
      long now = System.currentTimeMillis();
      try (InputStream in = new URL("http://127.0.0.1:8089/oesp/v4/nl/nld/androidtv/listings?byStationId=" + station
            + "&byStartTime=" + (now + 3 * 3600000) + "&range=1-1").openStream()) {
         Matcher id = Pattern.compile("\"(lst-" + station + "-(\\d+))\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
         assertTrue(id.find());
         return new String[] {id.group(1), id.group(2) + "000"};
      }
   }

   /** The live player the pop-up started, past the screens the sign-in queued. */
   static Intent started(Activity popup) {
      Intent next;
      while ((next = shadowOf(popup).getNextStartedActivity()) != null
            && !next.getComponent().getClassName().equals(LinearPlayerActivity.class.getName())) {
         // an earlier screen
      }
      return next;
   }

   @Test
   public void countsDownRemovesTheReminderAndWatchOpensThePlayer() throws Exception {
      Application app = RuntimeEnvironment.getApplication();
      String[] next = nextListing("st-02");
      ReminderStore reminders = BaseApplication.Companion.getAppComponentFrom(app).getReminderStore();
      long start = Long.parseLong(next[1]);
      reminders.addReminder(new Listing(next[0], null, null, start, start + 3600000, null, null, null, "st-02", null, null,
            null, null, null, null, null));
      assertTrue(reminders.hasReminder(next[0]));
      // The reminder's alarm goes off and its receiver opens the pop-up.
      shadowOf(app).clearNextStartedActivities();
      shadowOf(Looper.getMainLooper()).idle();
      Platform.nextAlarm();
      shadowOf(Looper.getMainLooper()).idle();
      Intent opened = shadowOf(app).getNextStartedActivity();
      assertEquals(LinearPlayerReminderActivity.class.getName(), opened.getComponent().getClassName());
      LinearPlayerReminderActivity popup = Robolectric.buildActivity(LinearPlayerReminderActivity.class, opened).setup().get();
      String shape = "\\|[^|]+\\|\\d\\d:\\d\\d - \\d\\d:\\d\\d\\|Starts in \\d+ seconds\\|";
      settle(() -> !reminders.hasReminder(next[0]) && texts(popup.getWindow().getDecorView()).matches(shape));
      assertFalse(reminders.hasReminder(next[0]));
      String shown = texts(popup.getWindow().getDecorView());
      assertTrue(shown, shown.matches(shape));
      // The watch button has the focus: OK opens the live player on the listing's station.
      Remote.press("DPAD_CENTER");
      Intent player = started(popup);
      assertEquals(LinearPlayerActivity.class.getName(), player.getComponent().getClassName());
      assertEquals("st-02", player.getStringExtra("stationId"));
      assertTrue(popup.isFinishing());
   }

   @Test
   public void aReminderTimeAlreadyPassedClosesThePopupBeforeItsListingIsThere() throws Exception {
      String[] next = nextListing("st-04");
      LinearPlayerReminderActivity popup = Robolectric.buildActivity(LinearPlayerReminderActivity.class,
            LinearPlayerReminderActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), next[0], System.currentTimeMillis() - 600000)).setup().get();
      settle(popup::isFinishing);
      assertTrue(popup.isFinishing());
      // The countdown ran out before the listing loaded, so there was no station to play.
      assertEquals(null, started(popup));
   }
}

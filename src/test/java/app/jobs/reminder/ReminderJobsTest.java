package app.jobs.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.base2.BaseApplication;
import app.drm.status.Listing;
import app.guide.model.Station;
import app.detail.options.ReminderMenuFragment;
import app.host.Jobs;
import com.ralrevex.horizongo.core.view.component.detail.DetailActionButtonView;
import app.host.Platform;
import app.host.Remote;
import app.host.StandInServer;
import app.ui.options.LoadingOption;
import app.host.StartupProviders;
import app.reminder.ReminderRepository;
import app.reminder.ReminderStore;
import app.timesync.TimeProvider;
import com.ralrevex.horizongo.core.activity.detail.DetailActivity;
import com.ralrevex.horizongo.core.receiver.ReminderBroadcastReceiver;

/** A reminder set by keys on a coming programme's page, stored with its alarm at the settings' lead; the programmes it refuses; the alarms that open nothing. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReminderJobsTest {

   /**
    * One hour in milliseconds.
    */
   private static final long HOUR = 3_600_000L;

   private Application app;
   private ReminderRepository store;
   private TimeProvider clock;
   private ShadowAlarmManager alarms;

   @BeforeClass
   public static void server() throws Exception {
      StandInServer.ensureRunning();
   }

   @Before
   public void setUp() {
      // Installed before the app component is read on the lines below.
      StartupProviders.install();
      app = RuntimeEnvironment.getApplication();
      // Cast to ReminderRepository so the tests can reach its prefs and dbHelper directly.
      store = (ReminderRepository) BaseApplication.Companion.getAppComponentFrom(app).getReminderStore();
      clock = BaseApplication.Companion.getAppComponentFrom(app).getTimeProvider();
      alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
   }

   private Listing listing(String id, String station, Long start) {
      // Only the id, the start, the end (start plus one hour) and the station are set; a null
      // start also leaves the end null.
      return new Listing(id, null, null, start, start == null ? null : start + HOUR, null, null, null, station, null, null,
            null, null, null, null, null);
   }

   private void idle() {
      // Runs every task that is due on the paused main looper.
      shadowOf(Looper.getMainLooper()).idle();
   }

   /** The listing of st-01 on at the given time, from the stand-in's listings route. */
   private static String listingAt(long time) throws Exception {
      // Asks the listings route for st-01 with a one-millisecond window starting at time, so only
      // the listing on air then comes back.
      try (InputStream in = new URL("http://127.0.0.1:8089/oesp/v4/nl/nld/androidtv/listings?byStationId=st-01&byStartTime="
            + time + "&byEndTime=" + (time + 1)).openStream()) {
         // Takes the first quoted id of the form lst-st-01- followed by digits; the assertion
         // fails if the response has none.
         Matcher id = Pattern.compile("\"(lst-st-01-\\d+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
         assertTrue(id.find());
         return id.group(1);
      }
   }

   @Test
   public void setReminderOnAComingProgrammesPageByKeys() throws Exception {
      Jobs.signIn();
      // A listing six hours ahead, so the page offers to set a reminder.
      String id = listingAt(clock.nowMillis() + 6 * HOUR);
      DetailActivity page = Robolectric.buildActivity(DetailActivity.class, DetailActivity.intentForListing(app, id, null)).setup().get();
      DetailActionButtonView buttons = page.binding.mItemHolder.actionButtonView;
      Jobs.settle(() -> Jobs.texts(buttons).contains("Set reminder|") && buttons.focusedIndex >= 0);
      // Down along the page's buttons to "Set reminder", OK: its options.
      int target = 0;
      // Finds the index of the button whose text is exactly "Set reminder".
      while (!Jobs.texts(buttons.getChildAt(target)).equals("Set reminder|")) {
         target++;
      }
      // Each Down moves the focus to the next button until it reaches that index.
      while (buttons.focusedIndex < target) {
         Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      }
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      ReminderMenuFragment[] options = new ReminderMenuFragment[1];
      // The one-element array lets the lambda hand the found fragment back.
      Jobs.settle(() -> (options[0] = (ReminderMenuFragment) page.getSupportFragmentManager().findFragmentByTag("options")) != null
            && options[0].getOptionItems() != null && !options[0].getOptionItems().isEmpty());
      // Down to the options' "Set reminder", OK: the reminder is stored and its alarm set.
      List<LoadingOption> rows = options[0].getOptionItems();
      // One Down for each row above "Set reminder", counting from the first row; for example, two
      // presses when it is the third row.
      for (int i = 0; i < rows.size() && !"Set reminder".equals(rows.get(i).getText().toString()); i++) {
         Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      }
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      Jobs.settle(() -> store.hasReminder(id));
      assertTrue(store.hasReminder(id));
      // Firing the alarm starts an activity that carries the listing's id.
      assertEquals(id, fire().getStringExtra("listingId"));
   }

   @Test
   public void setReminderStoresItWithAnAlarmAtTheSettingsLeadAndRemoveCancelsBoth() {
      // Sets a five-minute lead (300,000 ms); commit() writes it before the reminder is added.
      store.prefs.edit().putLong("reminderTime", 300_000L).commit();
      long start = clock.nowMillis() + 2 * HOUR;
      // Returns 0 for this reminder; an overlapping one below returns 1.
      assertEquals(0, store.addReminder(listing("l1", "st1", start)));
      idle();
      assertTrue(store.hasReminder("l1"));
      ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
      // The difference between System.currentTimeMillis() and the app's clock converts the clock's
      // time to the wall time that AlarmManager uses; the trigger is one minute plus the lead
      // before the start. With the start two hours ahead, that is 120 − 1 − 5 = 114 minutes ahead
      // in wall time.
      long expected = System.currentTimeMillis() - clock.nowMillis() + start - 60_000L - 300_000L;
      // The one-second tolerance covers the time that passes between the two clock reads.
      assertEquals(expected, alarm.getTriggerAtMs(), 1000);
      // The alarm uses RTC, not a wakeup type.
      assertEquals(AlarmManager.RTC, alarm.getType());

      store.removeReminder("l1");
      assertFalse(store.hasReminder("l1"));
      // Removing the reminder also cancels its alarm.
      assertNull(alarms.getNextScheduledAlarm());
   }

   @Test
   public void eachReminderKeepsItsOwnAlarm() throws Exception {
      long start = clock.nowMillis() + 2 * HOUR;
      store.addReminder(listing("l1", "st1", start));
      store.addReminder(listing("l2", "st2", start + HOUR));
      idle();
      // One alarm for each reminder.
      assertEquals(2, alarms.getScheduledAlarms().size());
      store.removeReminder("l1");
      assertEquals(1, alarms.getScheduledAlarms().size());
      // The alarm left after the removal is the one for l2.
      assertEquals("l2", fire().getStringExtra("listingId"));
   }

   @Test
   public void overlappingUntimedAndExpiredRemindersAreNotScheduled() {
      long start = clock.nowMillis() + 2 * HOUR;
      assertEquals(0, store.addReminder(listing("l1", "st1", start)));
      // Another programme starting within the minute is refused; one with no start time stores nothing.
      assertEquals(1, store.addReminder(listing("l2", "st2", start + 30_000L)));
      // A null start also returns 0, but nothing is stored, as the next lines check.
      assertEquals(0, store.addReminder(listing("l3", "st3", null)));
      assertFalse(store.hasReminder("l2"));
      assertFalse(store.hasReminder("l3"));
      // Overwriting replaces the overlapping one.
      store.overwriteReminder(listing("l2", "st2", start + 30_000L));
      assertFalse(store.hasReminder("l1"));
      assertTrue(store.hasReminder("l2"));
      // A reminder in the past is dropped on the next refresh.
      store.dbHelper.getWritableDatabase().execSQL("UPDATE reminders SET startTime = ?", new Object[]{clock.nowMillis() - 1});
      store.refreshAlarms();
      assertFalse(store.hasReminder("l2"));
      // The refresh also cancels the expired reminder's alarm.
      assertNull(alarms.getNextScheduledAlarm());
   }

   /** Fires the scheduled alarm as AlarmManager would and returns the activity started, if any. */
   private Intent fire() throws Exception {
      Platform.nextAlarm();
      idle();
      return shadowOf(app).getNextStartedActivity();
   }

   @Test
   public void alarmOpensNothingForARemovedPastOrWatchedReminder() throws Exception {
      long start = clock.nowMillis() + 2 * HOUR;
      // The broadcast carries the listing and station ids; the cases below add or omit the time
      // extra.
      Intent alarm = new Intent(app, ReminderBroadcastReceiver.class).putExtra("listingId", "l1").putExtra("stationId", "st1");
      store.addReminder(listing("l1", "st1", start));
      idle();
      // The channel being watched is the reminder's channel.
      ReminderBroadcastReceiver receiver = new ReminderBroadcastReceiver();
      receiver.onReceive(app, new Intent());
      // Marks station st1, the reminder's own station, as the one being watched, so the alarm
      // starts nothing.
      receiver.playbackSession.setCriteria(new Station("st1", null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null));
      idle();
      assertNull(fire());
      // Clears the watched station so it cannot affect the cases that follow.
      receiver.playbackSession.setCriteria(null);
      // No time, or a time already past.
      Platform.broadcast(alarm);
      idle();
      assertNull(shadowOf(app).getNextStartedActivity());
      // A time one millisecond in the past opens nothing.
      Platform.broadcast(new Intent(alarm).putExtra("time", clock.nowMillis() - 1));
      idle();
      assertNull(shadowOf(app).getNextStartedActivity());
      // Removed after the alarm was set.
      Platform.broadcast(new Intent(alarm).putExtra("time", start));
      idle();
      assertTrue(shadowOf(app).getNextStartedActivity() != null);
      store.removeReminder("l1");
      // The same broadcast after the reminder is removed opens nothing.
      Platform.broadcast(new Intent(alarm).putExtra("time", start));
      idle();
      assertNull(shadowOf(app).getNextStartedActivity());
   }
}

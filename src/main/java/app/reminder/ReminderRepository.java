/*
 * Stores reminders for listings in the SQLite reminders table, scoped by the current user id, and
 * keeps the alarm scheduler in step with the table. Adding, removing, overwriting and clearing all
 * end in refreshAlarms, which drops expired rows and hands every remaining row, across all
 * profiles, to ReminderScheduler. Adding refuses a listing whose start lies within one minute of
 * an existing reminder for the same profile. Overwriting first deletes such neighbours inside a
 * transaction. A successful add also reports an analytics event and submits a learn action once
 * the current profile loads.
 */
package app.reminder;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.analytics.events.ReminderEvents;
import app.drm.status.Listing;
import app.learn.LearnActions;
import app.personalization2.PersonalizationRepository;
import app.prefs2.PrefsReader;
import app.timesync.TimeProvider;
import app.observable.Markers;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import service.api.UserSession;

import java.util.ArrayList;
import java.util.List;

public final class ReminderRepository implements ReminderStore {
   public final Context context;
   public final TimeProvider clock;
   public final ReminderScheduler scheduler;
   public final PrefsReader prefs;
   public final ReminderEvents events;
   public final dagger.Lazy<PersonalizationRepository> personalizationProvider;
   public final dagger.Lazy<LearnActions> learnActionsProvider;
   public final UserSession userSession;
   public final ReminderDatabase dbHelper;

   public ReminderRepository(Context context, TimeProvider clock, ReminderScheduler scheduler, PrefsReader prefs, ReminderEvents events,
         dagger.Lazy<PersonalizationRepository> personalizationProvider, dagger.Lazy<LearnActions> learnActionsProvider, UserSession userSession) {
      this.context = context;
      this.clock = clock;
      this.scheduler = scheduler;
      this.prefs = prefs;
      this.events = events;
      this.personalizationProvider = personalizationProvider;
      this.learnActionsProvider = learnActionsProvider;
      this.userSession = userSession;
      this.dbHelper = new ReminderDatabase(context);
   }

   /**
    * Static accessors through which AlarmSuccessHandler reaches the repository's Lazy LearnActions
    * and its Context.
    */
   public static final dagger.Lazy getLearnActionsProvider(ReminderRepository repository) {
      return repository.learnActionsProvider;
   }

   public static final Context getContext(ReminderRepository repository) {
      return repository.context;
   }

   // Removes reminders whose start time has already passed.
   public void deleteExpired() {
      // Inclusive: a reminder that starts exactly at the current clock time is deleted too.
      this.dbHelper.getWritableDatabase().delete("reminders", "startTime <= ?", new String[]{String.valueOf(this.clock.nowMillis())});
   }

   @Override
   public void removeReminder(String listingId) {
      // SQL '=' never matches NULL, so the no-user case needs its own IS NULL clause to reach rows
      // saved without a profile.
      String profileId = this.userSession.getUserId();
      if(profileId == null) {
         this.dbHelper.getWritableDatabase().delete("reminders", "listingId=? AND profileId IS NULL", new String[]{listingId});
      } else {
         this.dbHelper.getWritableDatabase().delete("reminders", "listingId=? AND profileId=?", new String[]{listingId, profileId});
      }

      // Rescheduling follows every removal, even when no row matched.
      this.refreshAlarms();
   }

   @Override
   public boolean hasReminder(String listingId) {
      Cursor cursor = this.queryReminder(listingId);
      boolean found;
      try {
         // moveToFirst is true when the limited query returned its one row. The cursor is closed
         // on both the normal path and the failing path.
         found = cursor.moveToFirst();
      } catch (Throwable error) {
         try {
            throw error;
         } finally {
            CloseableKt.closeFinally(cursor, error);
         }
      }

      CloseableKt.closeFinally(cursor, null);
      return found;
   }

   @SuppressLint("Recycle")
   public final Cursor queryReminder(String listingId) {
      String profileId = this.userSession.getUserId();
      return profileId == null
            ? this.dbHelper.getReadableDatabase()
            .query("reminders", new String[]{"listingId"}, "listingId=? AND profileId IS NULL", new String[]{listingId},
            null, null, null, "1")
            : this.dbHelper.getReadableDatabase()
            .query("reminders", new String[]{"listingId"}, "listingId=? AND profileId=?", new String[]{listingId, profileId}, null,
            null, null, "1");
   }

   // Returns 1 when an overlapping reminder already exists, 0 otherwise.
   @Override
   public int addReminder(Listing listing) {
      // A listing without a start time is neither checked nor stored, and it returns 0, the same
      // code as a success.
      Long start = listing.getStartTime();
      if(start != null) {
         long startTime = start;
         String profileId = this.userSession.getUserId();
         String selection = this.buildOverlapSelection(startTime, profileId);
         Cursor cursor = this.dbHelper.getReadableDatabase()
               .query("reminders", new String[]{"startTime"}, selection, profileId != null ? new String[]{profileId} : null, null, null,
               null, "1");
         overlapFound: {
            try {
               if(cursor.moveToFirst() && cursor.getCount() > 0) {
                  // An overlap leaves the block: the cursor is closed below, and 1 is returned
                  // without inserting.
                  break overlapFound;
               }
            } catch (Throwable error) {
               try {
                  throw error;
               } finally {
                  CloseableKt.closeFinally(cursor, error);
               }
            }

            CloseableKt.closeFinally(cursor, null);
            ContentValues values = new ContentValues();
            values.put("startTime", Long.valueOf(startTime));
            values.put("listingId", listing.getListingId());
            values.put("profileId", profileId);
            values.put("stationId", listing.getStationId());
            // Conflict code 5 is CONFLICT_REPLACE, so an existing row with the same listingId is
            // replaced, even one saved under another profile.
            this.dbHelper.getWritableDatabase().insertWithOnConflict("reminders", null, values, 5);
            this.refreshAlarms();
            Long reminderTime = this.prefs.getLong("reminderTime");
            // A missing reminderTime preference counts as 0. With a stored value of 300000, the
            // event receives 360000: the offset plus one minute.
            long reminderOffset = reminderTime != null ? reminderTime.longValue() : 0L;
            this.events.sendReminderSet(reminderOffset + 60000L);
            // The profile is fetched through an observable. On success, AlarmSuccessHandler
            // submits the learn action; errors are dropped by AlarmErrorHandler. The returned 0
            // does not depend on this lookup.
            this.personalizationProvider.get().getCurrentProfile().onSuccess(new AlarmSuccessHandler(this, listing)).onError(new AlarmErrorHandler(this)).observe(Markers.getFirst());
            return 0;
         }

         CloseableKt.closeFinally(cursor, null);
         return 1;
      }

      return 0;
   }

   @Override
   public void overwriteReminder(Listing listing) {
      Long start = listing.getStartTime();
      if(start != null) {
         long startTime = start;
         String profileId = this.userSession.getUserId();
         String selection = this.buildOverlapSelection(startTime, profileId);
         SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
         // The delete and the re-add share one transaction. If addReminder still finds an overlap,
         // endTransaction without setTransactionSuccessful rolls the deletion back before the
         // exception is thrown.
         writableDatabase.beginTransaction();
         // Removes every reminder of this profile within a minute of the new start: the same rows
         // that would block addReminder.
         writableDatabase.delete("reminders", selection, profileId == null ? null : new String[]{profileId});
         if(this.addReminder(listing) != 0) {
            writableDatabase.endTransaction();
            throw new IllegalStateException("Could not overwrite the reminder");
         }

         writableDatabase.setTransactionSuccessful();
         writableDatabase.endTransaction();
         this.refreshAlarms();
      }
   }

   @Override
   public void clearAll() {
      // A where clause of '1' is true for every row, so the reminders of all profiles are removed.
      this.dbHelper.getWritableDatabase().delete("reminders", "1", null);
      this.refreshAlarms();
   }

   // Matches reminders of the current profile that start within a minute of the given time.
   public final String buildOverlapSelection(long startTime, String profileId) {
      // The two OR branches cover stored starts from startTime minus 60000 up to startTime, and
      // from startTime up to startTime plus 60000, with both ends included. For startTime 1000000,
      // they match 940000 through 1060000.
      long earlier = startTime - 60000L;
      return profileId == null
            ? "((" + earlier + " <= startTime AND " + earlier + " >= (startTime-60000)) OR (" + startTime + " <= startTime AND " + startTime
            + " >= (startTime-60000))) AND profileId IS NULL"
            : "((" + earlier + " <= startTime AND " + earlier + " >= (startTime-60000)) OR (" + startTime + " <= startTime AND " + startTime
            + " >= (startTime-60000))) AND profileId=?";
   }

   @Override
   public void refreshAlarms() {
      // Expired rows go first, so the scheduler receives only reminders that start after the
      // current clock time.
      this.deleteExpired();
      // No selection is given, so the reminders of every profile are scheduled, not just the
      // current user's.
      Cursor cursor = this.dbHelper.getReadableDatabase().query("reminders", null, null, null, null, null, null);
      List<AlarmEntry> entries;
      try {
         int listingIdIdx = cursor.getColumnIndex("listingId");
         int startTimeIdx = cursor.getColumnIndex("startTime");
         int profileIdIdx = cursor.getColumnIndex("profileId");
         int stationIdIdx = cursor.getColumnIndex("stationId");
         if(!cursor.moveToFirst()) {
            // An empty table still reaches scheduleReminders, with an empty list.
            entries = CollectionsKt.emptyList();
         } else {
            entries = new ArrayList<>();
            do {
               AlarmEntry entry = new AlarmEntry(cursor.getString(listingIdIdx),
                     cursor.isNull(stationIdIdx) ? null : cursor.getString(stationIdIdx),
                     cursor.getLong(startTimeIdx),
                     cursor.isNull(profileIdIdx) ? null : cursor.getString(profileIdIdx));
               entries.add(entry);
            } while(cursor.moveToNext());
         }
      } catch (Throwable error) {
         try {
            throw error;
         } finally {
            CloseableKt.closeFinally(cursor, error);
         }
      }

      CloseableKt.closeFinally(cursor, null);
      this.scheduler.scheduleReminders(entries);
   }
}

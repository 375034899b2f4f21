/*
 * Checks that ReminderDatabase upgrades a reminders file written at schema version 1 to version 3,
 * keeping the existing row and ending with four columns.
 */
package app.reminder;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReminderDatabaseTest {

   @Test
   public void versionOneFileGainsProfileAndStationColumns() {
      Application context = RuntimeEnvironment.getApplication();
      // A file as version 1 of the app left it: no profileId, no stationId.
      SQLiteOpenHelper old = new SQLiteOpenHelper(context, "reminders", null, 1) {
         @Override
         public void onCreate(SQLiteDatabase db) {
            // The old schema holds only listingId and startTime, plus one row that the upgrade
            // must keep.
            db.execSQL("CREATE TABLE reminders (listingId TEXT PRIMARY KEY NOT NULL, startTime INTEGER NOT NULL)");
            db.execSQL("INSERT INTO reminders VALUES ('l1', 42)");
         }

         // Left empty because this helper only creates the version-1 file and is never opened at a
         // higher version.
         @Override
         public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
         }
      };
      // Opening for writing runs onCreate and writes the file; closing releases it before
      // ReminderDatabase opens it.
      old.getWritableDatabase().close();
      old.close();

      SQLiteDatabase db = new ReminderDatabase(context).getWritableDatabase();
      // Selecting profileId and stationId by name fails unless the upgrade added them.
      try (Cursor cursor = db.rawQuery("SELECT listingId, startTime, profileId, stationId FROM reminders", null)) {
         cursor.moveToFirst();
         assertEquals("l1", cursor.getString(0));
         assertEquals(42, cursor.getLong(1));
         assertEquals(4, cursor.getColumnCount());
      }
      assertEquals(3, db.getVersion());
   }
}

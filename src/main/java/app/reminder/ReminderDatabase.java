/*
 * SQLite helper for the reminders database at schema version 3: one table, keyed by listingId.
 */
package app.reminder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReminderDatabase extends SQLiteOpenHelper {
   static {
      new ReminderDatabase.Marker(null);
   }

   public ReminderDatabase(Context context) {
      // Raising this version number triggers onUpgrade on existing databases.
      super(context, "reminders", null, 3);
   }

   @Override
   public void onCreate(SQLiteDatabase database) {
      StringBuilder sql = new StringBuilder();
      sql.append("CREATE TABLE reminders (");
      // With listingId as the primary key there is one row per listing, which the
      // replace-on-conflict insert relies on.
      sql.append("listingId TEXT PRIMARY KEY NOT NULL, ");
      sql.append("startTime INTEGER NOT NULL, ");
      sql.append("profileId TEXT, ");
      sql.append("stationId TEXT");
      sql.append(')');
      database.execSQL(sql.toString());
   }

   @Override
   public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      // A downgrade discards every stored reminder and rebuilds the current schema.
      database.execSQL("DROP TABLE reminders");
      this.onCreate(database);
   }

   @Override
   public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      // The steps add up: a version 1 database gets both columns, while a version 2 database gets
      // only stationId.
      if(oldVersion < 2) {
         database.execSQL("ALTER TABLE reminders ADD profileId TEXT");
      }

      if(oldVersion < 3) {
         database.execSQL("ALTER TABLE reminders ADD stationId TEXT");
      }
   }

   private static final class Marker {
      public Marker() {
      }

      public Marker(DefaultConstructorMarker marker) {
         this();
      }
   }
}

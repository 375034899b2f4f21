/*
 * Contract for reminder storage that ReminderRepository implements.
 */
package app.reminder;

import app.drm.status.Listing;

public interface ReminderStore {

   /**
    * Interface fields are implicitly static final, so this initializer runs when the interface
    * itself is initialized.
    */
   boolean initialized = initialize();

   // Loads the holder together with the interface.
   static boolean initialize() {
      ReminderStore.Holder holder = ReminderStore.Holder.INSTANCE;
      return true;
   }

   void clearAll();

   void overwriteReminder(Listing listing);

   void removeReminder(String listingId);

   int addReminder(Listing listing);

   void refreshAlarms();

   boolean hasReminder(String listingId);

   public static final class Holder {

      public static final ReminderStore.Holder INSTANCE = new ReminderStore.Holder();
   }
}

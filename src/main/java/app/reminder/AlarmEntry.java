/*
 * Immutable snapshot of one stored reminder row, built by ReminderRepository.refreshAlarms and
 * handed to the scheduler. Equality and hashing cover all four fields: the nullable strings
 * compare null-safely, and the primitive startTime compares with ==.
 */
package app.reminder;

import kotlin.jvm.internal.Intrinsics;

public final class AlarmEntry {
   public final String listingId;
   public final String stationId;
   /**
    * Non-null primitive, copied from the NOT NULL startTime column.
    */
   public final long startTime;
   /**
    * Null for a reminder saved while the session had no user id.
    */
   public final String profileId;

   public AlarmEntry(String listingId, String stationId, long startTime, String profileId) {
      this.listingId = listingId;
      this.stationId = stationId;
      this.startTime = startTime;
      this.profileId = profileId;
   }

   public final String getListingId() {
      return this.listingId;
   }

   public final String getProfileId() {
      return this.profileId;
   }

   public final long getStartTime() {
      return this.startTime;
   }

   public final String getStationId() {
      return this.stationId;
   }

   @Override
   public boolean equals(Object o) {
      if(this != o) {
         if(o instanceof AlarmEntry) {
            AlarmEntry other = (AlarmEntry)o;
            if(Intrinsics.areEqual(this.listingId, other.listingId) && Intrinsics.areEqual(this.stationId, other.stationId)
                  && this.startTime == other.startTime && Intrinsics.areEqual(this.profileId, other.profileId)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      String listingId = this.listingId;
      int result = (listingId != null ? listingId.hashCode() : 0) * 31;
      String stationId = this.stationId;
      result = (result + (stationId != null ? stationId.hashCode() : 0)) * 31;
      long startTime = this.startTime;
      String profileId = this.profileId;
      // The long is folded into an int as the XOR of its upper and lower halves, because >>> binds
      // tighter than ^. For startTime 4294967296, which is 2 to the 32nd, the halves are 1 and 0,
      // so the fold gives 1.
      return (result + (int)(startTime ^ startTime >>> 32)) * 31 + (profileId != null ? profileId.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "AlarmEntry(listingId=" + this.listingId + ", stationId=" + this.stationId + ", startTime=" + this.startTime + ", profileId=" + this.profileId + ")";
   }
}

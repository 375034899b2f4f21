/*
 * Immutable value holder for one episode match, produced by EpisodeMatchAdapter. Equality and
 * hashing cover all five fields with null-safe comparison, and the three Long fields are boxed and
 * may be null.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeMatch {
   public final String id;
   public final String secondaryTitle;
   /**
    * Has no getter; callers read the public field.
    */
   public final Long seriesEpisodeNumber;
   /**
    * Both times stay null when the JSON left them out or held null, so callers must check before
    * unboxing.
    */
   public final Long startTime;
   public final Long endTime;

   public EpisodeMatch(String id, String secondaryTitle, Long seriesEpisodeNumber, Long startTime, Long endTime) {
      this.id = id;
      this.secondaryTitle = secondaryTitle;
      this.seriesEpisodeNumber = seriesEpisodeNumber;
      this.startTime = startTime;
      this.endTime = endTime;
   }

   public final Long getEndTime() {
      return this.endTime;
   }

   public final String getId() {
      return this.id;
   }

   public final String getSecondaryTitle() {
      return this.secondaryTitle;
   }

   public final Long getStartTime() {
      return this.startTime;
   }

   @Override
   public boolean equals(Object o) {
      if(this != o) {
         if(o instanceof EpisodeMatch) {
            EpisodeMatch other = (EpisodeMatch)o;
            if(Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.secondaryTitle, other.secondaryTitle)
                  && Intrinsics.areEqual(this.seriesEpisodeNumber, other.seriesEpisodeNumber) && Intrinsics.areEqual(this.startTime, other.startTime)
                  && Intrinsics.areEqual(this.endTime, other.endTime)) {
               return true;
            }
         }

         // Returned for null, for a different type, or for any mismatched field.
         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      String id = this.id;
      // Uses the same multiply-by-31 scheme as the other value classes. With only id set, with
      // hash h, the result is h times 31 to the fourth power, because four more multiplications
      // follow.
      int result = (id != null ? id.hashCode() : 0) * 31;
      String secondaryTitle = this.secondaryTitle;
      result = (result + (secondaryTitle != null ? secondaryTitle.hashCode() : 0)) * 31;
      Long seriesEpisodeNumber = this.seriesEpisodeNumber;
      result = (result + (seriesEpisodeNumber != null ? seriesEpisodeNumber.hashCode() : 0)) * 31;
      Long startTime = this.startTime;
      result = (result + (startTime != null ? startTime.hashCode() : 0)) * 31;
      Long endTime = this.endTime;
      return result + (endTime != null ? endTime.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "EpisodeMatch(id=" + this.id + ", secondaryTitle=" + this.secondaryTitle + ", seriesEpisodeNumber=" + this.seriesEpisodeNumber + ", startTime=" + this.startTime
            + ", endTime=" + this.endTime + ")";
   }
}

/*
 * Immutable pair of an optional duration and an optional year that is compared and hashed by
 * value. equals treats two instances as equal when both fields match, with two nulls counting as a
 * match.
 */
package app.inline.player;

import kotlin.jvm.internal.Intrinsics;

public final class SearchMetadata {

   public final Long duration;
   public final Integer year;

   public SearchMetadata(Long duration, Integer year) {
      this.duration = duration;
      this.year = year;
   }

   public final Long getDuration() {
      return this.duration;
   }

   public final Integer getYear() {
      return this.year;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SearchMetadata) {
            SearchMetadata metadata = (SearchMetadata)other;
            if (Intrinsics.areEqual(this.duration, metadata.duration) && Intrinsics.areEqual(this.year, metadata.year)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      int yearHash = 0;
      Long duration = this.duration;
      int durationHash;
      if (duration != null) {
         durationHash = duration.hashCode();
      } else {
         durationHash = 0;
      }

      Integer year = this.year;
      if (year != null) {
         yearHash = year.hashCode();
      }

      // A null field hashes to 0, so two null fields give 0. A duration of 5 and a year of 3 give
      // 5 * 31 + 3 = 158.
      return durationHash * 31 + yearHash;
   }

   @Override
   public String toString() {
      return "SearchMetadata(duration=" + this.duration + ", year=" + this.year + ")";
   }
}

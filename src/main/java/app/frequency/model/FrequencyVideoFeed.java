/*
 * Immutable wrapper around a list of videos, with equality and hashing delegated to that list.
 */
package app.frequency.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FrequencyVideoFeed {
   public final List<FrequencyVideo> videos;

   public final List<FrequencyVideo> getVideos() {
      return this.videos;
   }

   public FrequencyVideoFeed(List<FrequencyVideo> videos) {
      this.videos = videos;
   }

   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof FrequencyVideoFeed) {
            FrequencyVideoFeed feed = (FrequencyVideoFeed)other;
            // List equality compares elements in order, so the same videos in a different order
            // are not equal.
            if(Intrinsics.areEqual(this.videos, feed.videos)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      List<FrequencyVideo> videos = this.videos;
      int hash;
      // A null list hashes to 0; otherwise the list's own element-based hash is used.
      if(videos != null) {
         hash = videos.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }

   public String toString() {
      return "FrequencyVideoFeed(videos=" + this.videos + ")";
   }
}

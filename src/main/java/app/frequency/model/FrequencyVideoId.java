/*
 * Immutable wrapper around one video id string, whose @Json name is video_id, with value equality
 * and hashing on that string.
 */
package app.frequency.model;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class FrequencyVideoId {
   @Json(name = "video_id")
   public final String videoId;

   public FrequencyVideoId(@Json(name = "video_id") String videoId) {
      this.videoId = videoId;
   }

   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof FrequencyVideoId) {
            FrequencyVideoId id = (FrequencyVideoId)other;
            // areEqual treats two null ids as equal, which matches the 0 hash used for a null id
            // below.
            if(Intrinsics.areEqual(this.videoId, id.videoId)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      String videoId = this.videoId;
      int hash;
      if(videoId != null) {
         hash = videoId.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }

   public String toString() {
      return "FrequencyVideoId(videoId=" + this.videoId + ")";
   }
}

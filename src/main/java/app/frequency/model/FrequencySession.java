/*
 * Immutable session record of country, device id and token, with value equality over all three
 * fields.
 */
package app.frequency.model;

import kotlin.jvm.internal.Intrinsics;

public final class FrequencySession {
   public final String country;
   public final String deviceId;
   public final FrequencyToken token;

   public final String getCountry() {
      return this.country;
   }

   public final String getDeviceId() {
      return this.deviceId;
   }

   public final FrequencyToken getToken() {
      return this.token;
   }

   public FrequencySession(String country, String deviceId, FrequencyToken token) {
      this.country = country;
      this.deviceId = deviceId;
      this.token = token;
   }

   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof FrequencySession) {
            FrequencySession session = (FrequencySession)other;
            // All three fields must match. areEqual treats two nulls as equal, and the token is
            // compared through FrequencyToken.equals.
            if(Intrinsics.areEqual(this.country, session.country) && Intrinsics.areEqual(this.deviceId, session.deviceId) && Intrinsics.areEqual(this.token, session.token)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      String text = this.country;
      int tokenHash = 0;
      int countryHash;
      if(text != null) {
         countryHash = text.hashCode();
      } else {
         countryHash = 0;
      }

      text = this.deviceId;
      int deviceIdHash;
      if(text != null) {
         deviceIdHash = text.hashCode();
      } else {
         deviceIdHash = 0;
      }

      FrequencyToken token = this.token;
      if(token != null) {
         tokenHash = token.hashCode();
      }

      // Combines the hashes as (country * 31 + deviceId) * 31 + token, with null fields counting
      // as 0. For hashes 1, 2 and 3 this gives (31 + 2) * 31 + 3 = 1026. Overflow wraps silently.
      return tokenHash + ((countryHash * 31 + deviceIdHash) * 31);
   }

   public String toString() {
      return "FrequencySession(country=" + this.country + ", device_id=" + this.deviceId + ", token=" + this.token + ")";
   }
}

/*
 * Immutable value holding a license token response: a token, an optional interval and a token
 * type. Equality, hashing and toString cover all three fields, with nulls comparing as equal and
 * hashing as 0.
 */
package app.drm.license;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseTokenResponse {
   public final String token;
   /**
    * Boxed so the interval can be absent (null).
    */
   public final Long interval;
   public final String tokenType;

   public LicenseTokenResponse(String token, Long interval, String tokenType) {
      this.token = token;
      this.interval = interval;
      this.tokenType = tokenType;
   }

   public final Long getInterval() {
      return this.interval;
   }

   public final String getToken() {
      return this.token;
   }

   public final String getTokenType() {
      return this.tokenType;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if(this != other) {
         if(other instanceof LicenseTokenResponse) {
            LicenseTokenResponse response = (LicenseTokenResponse)other;
            // All three fields must match, and two nulls count as a match.
            if(Intrinsics.areEqual(this.token, response.token) && Intrinsics.areEqual(this.interval, response.interval) && Intrinsics.areEqual(this.tokenType, response.tokenType)) {
               result = true;
               return result;
            }
         }

         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public int hashCode() {
      String token = this.token;
      // For example, token "a" (hash 97) with interval and tokenType both null gives (97·31 +
      // 0)·31 + 0 = 93,217.
      int hash = (token != null ? token.hashCode() : 0) * 31;
      Long interval = this.interval;
      hash = (hash + (interval != null ? interval.hashCode() : 0)) * 31;
      String tokenType = this.tokenType;
      return hash + (tokenType != null ? tokenType.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "LicenseTokenResponse(token=" + this.token + ", interval=" + this.interval + ", tokenType=" + this.tokenType + ")";
   }
}

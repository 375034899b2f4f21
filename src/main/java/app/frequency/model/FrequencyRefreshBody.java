/*
 * Value holder for a refresh token string, with equality, hashing and text form based only on that
 * string.
 */
package app.frequency.model;

import kotlin.jvm.internal.Intrinsics;

public final class FrequencyRefreshBody {
   public final String tokenRefresh;

   public final String getTokenRefresh() {
      return this.tokenRefresh;
   }

   public FrequencyRefreshBody(String tokenRefresh) {
      this.tokenRefresh = tokenRefresh;
   }

   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof FrequencyRefreshBody) {
            FrequencyRefreshBody body = (FrequencyRefreshBody)other;
            // Intrinsics.areEqual is null-safe, so two bodies with null tokens count as equal.
            if(Intrinsics.areEqual(this.tokenRefresh, body.tokenRefresh)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      String tokenRefresh = this.tokenRefresh;
      int hash;
      // A null token hashes to 0, which matches equals treating two nulls as equal.
      if(tokenRefresh != null) {
         hash = tokenRefresh.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }

   public String toString() {
      return "FrequencyRefreshBody(token_refresh=" + this.tokenRefresh + ")";
   }
}

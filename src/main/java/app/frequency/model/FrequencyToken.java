/*
 * Immutable pair of access and refresh token strings, with value equality and hashing over both.
 */
package app.frequency.model;

import kotlin.jvm.internal.Intrinsics;

public final class FrequencyToken {
   public final String tokenAccess;
   public final String tokenRefresh;

   public final String getTokenAccess() {
      return this.tokenAccess;
   }

   public final String getTokenRefresh() {
      return this.tokenRefresh;
   }

   public FrequencyToken(String tokenAccess, String tokenRefresh) {
      this.tokenAccess = tokenAccess;
      this.tokenRefresh = tokenRefresh;
   }

   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof FrequencyToken) {
            FrequencyToken token = (FrequencyToken)other;
            // Both strings must match, and areEqual lets two null values compare equal.
            if(Intrinsics.areEqual(this.tokenAccess, token.tokenAccess) && Intrinsics.areEqual(this.tokenRefresh, token.tokenRefresh)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      String text = this.tokenAccess;
      int refreshHash = 0;
      int accessHash;
      if(text != null) {
         accessHash = text.hashCode();
      } else {
         accessHash = 0;
      }

      text = this.tokenRefresh;
      if(text != null) {
         refreshHash = text.hashCode();
      }

      // The hash is access * 31 + refresh, with nulls counting as 0. For hashes 2 and 5 this gives
      // 67, and for two null strings it gives 0.
      return accessHash * 31 + refreshHash;
   }

   public String toString() {
      return "FrequencyToken(token_access=" + this.tokenAccess + ", token_refresh=" + this.tokenRefresh + ")";
   }
}

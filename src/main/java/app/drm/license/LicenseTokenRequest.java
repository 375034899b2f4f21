/*
 * Immutable value holding the fields of a license token request: content locator, device id,
 * token, token type, DRM scheme and an optional offset. Equality, hashing and the text form cover
 * all six fields and treat nulls as ordinary values. Two requests with the same fields, nulls
 * included, are therefore equal and hash alike.
 */
package app.drm.license;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseTokenRequest {
   public final String contentLocator;
   public final String deviceId;
   public final String token;
   public final String tokenType;
   public final String drmScheme;
   /**
    * Boxed so the offset can be absent (null) as well as any long value.
    */
   public final Long offset;

   public LicenseTokenRequest(String contentLocator, String deviceId, String token, String tokenType, String drmScheme, Long offset) {
      this.contentLocator = contentLocator;
      this.deviceId = deviceId;
      this.token = token;
      this.tokenType = tokenType;
      this.drmScheme = drmScheme;
      this.offset = offset;
   }

   public final String getContentLocator() {
      return this.contentLocator;
   }

   public final String getDeviceId() {
      return this.deviceId;
   }

   public final String getDrmScheme() {
      return this.drmScheme;
   }

   public final Long getOffset() {
      return this.offset;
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
      // The same instance is equal at once. Otherwise each field is compared with
      // Intrinsics.areEqual, which treats two nulls as equal, and any mismatch or a non-request
      // argument falls through to false.
      if(this != other) {
         if(other instanceof LicenseTokenRequest) {
            LicenseTokenRequest request = (LicenseTokenRequest)other;
            if(Intrinsics.areEqual(this.contentLocator, request.contentLocator) && Intrinsics.areEqual(this.deviceId, request.deviceId) && Intrinsics.areEqual(this.token, request.token) && Intrinsics.areEqual(this.tokenType, request.tokenType) && Intrinsics.areEqual(this.drmScheme, request.drmScheme) && Intrinsics.areEqual(this.offset, request.offset)) {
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
      String contentLocator = this.contentLocator;
      // Polynomial hash with multiplier 31 in which null fields add 0. For example, with only
      // contentLocator "a" set (hash 97), the result is 97·31^5 = 2,777,027,647. That overflows
      // int and wraps to −1,517,939,649.
      int hash = (contentLocator != null ? contentLocator.hashCode() : 0) * 31;
      String deviceId = this.deviceId;
      hash = (hash + (deviceId != null ? deviceId.hashCode() : 0)) * 31;
      String token = this.token;
      hash = (hash + (token != null ? token.hashCode() : 0)) * 31;
      String tokenType = this.tokenType;
      hash = (hash + (tokenType != null ? tokenType.hashCode() : 0)) * 31;
      String drmScheme = this.drmScheme;
      hash = (hash + (drmScheme != null ? drmScheme.hashCode() : 0)) * 31;
      Long offset = this.offset;
      return hash + (offset != null ? offset.hashCode() : 0);
   }

   @Override
   public String toString() {
      // Fields appear in constructor order, and null fields print as "null".
      return "LicenseTokenRequest(contentLocator=" + this.contentLocator + ", deviceId=" + this.deviceId + ", token=" + this.token + ", tokenType=" + this.tokenType + ", drmScheme=" + this.drmScheme + ", offset=" + this.offset + ")";
   }
}

/*
 * Immutable holder for one response string. It has value equality over that string and a toString
 * labelled ClientLicenseResponse.
 */
package app.drm.license;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseResponse {
   public final String response;

   public LicenseResponse(String response) {
      this.response = response;
   }

   public final String getResponse() {
      return this.response;
   }

   /**
    * Equal when the other object is a LicenseResponse whose response matches by null-safe
    * equality; the same instance is always equal.
    */
   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof LicenseResponse) {
            LicenseResponse licenseResponse = (LicenseResponse)other;
            if(!Intrinsics.areEqual(this.response, licenseResponse.response)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   /**
    * Uses the string's hash, or 0 when response is null, which keeps it consistent with equals.
    */
   @Override
   public int hashCode() {
      String response = this.response;
      int result;
      if(response != null) {
         result = response.hashCode();
      } else {
         result = 0;
      }

      return result;
   }

   @Override
   public String toString() {
      return "ClientLicenseResponse(response=" + this.response + ")";
   }
}

/*
 * Checked exception that carries the parsed license error entry, so callers can read its code
 * through getResponse.
 */
package app.drm.license;

public final class LicenseException extends Exception {
   public final LicenseErrorEntry response;

   public LicenseException(LicenseErrorEntry response) {
      this.response = response;
   }

   public final LicenseErrorEntry getResponse() {
      return this.response;
   }
}

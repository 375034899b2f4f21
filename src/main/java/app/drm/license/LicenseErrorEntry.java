/*
 * Holds the error code string read from a license error response.
 */
package app.drm.license;

public final class LicenseErrorEntry {
    public final String code;

    public LicenseErrorEntry(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}

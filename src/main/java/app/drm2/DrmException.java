/*
 * Checked exception with no message or cause attached.
 */
package app.drm2;

public final class DrmException extends Exception {
    public DrmException() {
        super();
    }
}

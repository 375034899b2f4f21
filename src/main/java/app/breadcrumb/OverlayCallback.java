/*
 * Declares one no-argument callback, onOverlayDismissed, that returns nothing.
 */
package app.breadcrumb;

public interface OverlayCallback {
    void onOverlayDismissed();
}

package app.breadcrumb;

import app.drm.status.Listing;

/**
 * Because it extends OverlayCallback, it also receives onOverlayDismissed.
 */
public interface StillWatchingView2 extends OverlayCallback {
    void setEventListener(Listing listing);

    void setMessage(String str);
}

/*
 * Callback contract that reports a listing with an enabled flag.
 */
package app.detail.options;

import app.drm.status.Listing;

public interface TrackChangeListener {
    void onTrackChanged(Listing listing, boolean enabled);
}

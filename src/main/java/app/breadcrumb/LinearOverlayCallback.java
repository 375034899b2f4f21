/*
 * Extends the overlay callbacks with a listing's options and channel playback by id.
 */
package app.breadcrumb;

import app.drm.status.Listing;

public interface LinearOverlayCallback extends OverlayCallback {
    void showListingOptions(Listing listing);

    void playChannel(String channelId);
}

/*
 * Receives the current listing and its station. ListingScheduler.release sends null for both.
 */
package app.listing.manager;

import app.guide.model.Station;
import app.drm.status.Listing;

public interface ListingChangeListener {

  void onListingChanged(Listing listing, Station criteria);
}

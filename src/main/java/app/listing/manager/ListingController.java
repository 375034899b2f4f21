/*
 * Tracks the listing for one chosen station. In ListingScheduler, setCriteria starts a lookup, and
 * release clears all state and stops updates.
 */
package app.listing.manager;

import app.guide.model.Station;
import app.drm.status.Listing;

public interface ListingController {

  void addListener(ListingChangeListener listener);

  void removeListener(ListingChangeListener listener);

  void setCriteria(Station criteria);

  Station getCriteria();

  Listing getCurrentListing();

  void release();
}

/*
 * Receives each listing given to ListingBroadcaster.onListingUpdated while it is set as the sink.
 */
package app.listing.manager;

import app.analytics.AnalyticsContentMetadata;

public interface ListingSink {

  void onListing(AnalyticsContentMetadata listing);
}

/*
 * Adds to ListingCallback the state a relay keeps: two status flags, the last listing and an
 * optional sink.
 */
package app.listing.manager;

import app.analytics.AnalyticsContentMetadata;

public interface ListingStore extends ListingCallback {

  boolean isLoaded();

  boolean isFinished();

  void setSink(ListingSink sink);

  void clearSink();

  AnalyticsContentMetadata getListing();
}

/*
 * Pairs a list of listings with the description, title, counts and two timestamps that the
 * NamedTimeSpan superclass stores.
 */
package app.drm.status;

import app.guide.model.NamedTimeSpan;

import java.util.List;

public final class ListingFeed extends NamedTimeSpan {
  public final List<Listing> listings;

  public ListingFeed(List<Listing> listings, String description, String title, Long entryCount, Long totalResults, Long updated, Long expires) {
    super(description, title, entryCount, totalResults, updated, expires);
    this.listings = listings;
  }

  public final List<Listing> getListings() {
    return this.listings;
  }
}

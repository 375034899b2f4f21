package app.listing;

import app.drm.status.Listing;
import app.drm.status.ListingFeed;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListingFeedMapper extends Lambda<Listing> implements Function1<ListingFeed, Listing> {
  public final RootListingLoader loader;

  @Override
  public final Listing invoke(ListingFeed feed) {
    // Applies the same filterOrionDash step as the root loader's repository, then hands the
    // remaining listings to CollectionsKt.firstOrNull.
    return CollectionsKt.firstOrNull(ListingRepository.filterOrionDash(this.loader.repository, feed).getListings());
  }

  public ListingFeedMapper(RootListingLoader loader) {
    super(1);
    this.loader = loader;
  }
}

/*
 * Turns a fetched ListingFeed into a new feed with repeats and play-disallowed stations removed.
 * It first keeps the first listing for each station id, and then the first listing for each
 * listing id among those. If exclusions are present, it then drops listings whose station has an
 * exclusion with disallowPlay set to true. The rebuilt feed keeps the original name, code, updated
 * and timestamp values and sets both count fields to the number of listings left.
 */
package app.trends;

import app.drm.status.Listing;
import app.drm.status.ListingFeed;
import app.settings.model.StationExclusion;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class TrendFilter extends Lambda<ListingFeed>
        implements Function1<ListingFeed, ListingFeed> {
    public final List<StationExclusion> excludedItems;

    public TrendFilter(List<StationExclusion> excludedItems) {
        super(1);
        this.excludedItems = excludedItems;
    }

    @Override
    public final ListingFeed invoke(ListingFeed response) {
        // keep the first listing of each station, then the first of each listing id
        HashSet<String> stationIds = new HashSet<>();
        List<Listing> listings = new ArrayList<>();
        for (Listing listing : response.getListings()) {
            // HashSet.add returns false for a station already seen, so listings for stations A, A,
            // B keep the first A and the B. A null station id is also kept only once.
            if (stationIds.add(listing.getStationId())) {
                listings.add(listing);
            }
        }
        HashSet<String> listingIds = new HashSet<>();
        List<Listing> distinctListings = new ArrayList<>();
        for (Listing listing : listings) {
            if (listingIds.add(listing.getListingId())) {
                distinctListings.add(listing);
            }
        }
        listings = distinctListings;

        if (excludedItems != null && !excludedItems.isEmpty()) {
            List<Listing> filteredResult = new ArrayList<>();
            for (Listing listing : listings) {
                StationExclusion stationExclusion = null;
                // Only the first exclusion whose station id matches is looked at, so a later entry
                // for the same station has no effect.
                for (StationExclusion exclusion : excludedItems) {
                    if (Intrinsics.areEqual(exclusion.getStationId(), listing.getStationId())) {
                        stationExclusion = exclusion;
                        break;
                    }
                }

                // A listing is dropped only on an explicit true; no matching exclusion, or a
                // disallowPlay of false or null, keeps it.
                if (!Intrinsics.areEqual(stationExclusion != null ? stationExclusion.getDisallowPlay() : null, true)) {
                    filteredResult.add(listing);
                }
            }

            listings = filteredResult;
        }

        return new ListingFeed(
                listings,
                response.getName(),
                response.getCode(),
                (long) listings.size(),
                (long) listings.size(),
                response.getUpdated(),
                response.getTimestamp());
    }
}

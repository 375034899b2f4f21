/*
 * Reads single listings through the caches of CachedRepository and entitlements once a session
 * exists, and trims feeds to the listings without a blackout. getListing hands a service request
 * to fetchCachedByRequest. getEntitlement chains the session future into EntitlementsLoader, so no
 * entitlement work starts without a session. The static methods reach the service and the filter
 * through a given instance.
 */
package app.listing;

import app.entitlement.EntitledInfo;
import app.drm.status.Listing;
import app.drm.status.ListingFeed;
import app.jalreto.SettingsCache;
import app.login.session.SessionManager;
import app.observable.ObservableFuture;
import app.playback.thumbs.CachedRepository;
import app.playback.thumbs.PlaybackController;

import com.ralrevex.horizongo.core.webservice.ListingService;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.List;

/**
 * Listings and their entitlements from ListingService, through the caches of CachedRepository.
 */
public final class ListingRepository extends CachedRepository {
    public final ListingService listingService;
    public final SessionManager sessionManager;
    public final SettingsCache settingsCache;

    public ListingRepository(ListingService listingService, SessionManager sessionManager, SettingsCache settingsCache,
                             Moshi moshi, PlaybackController controller) {
        super(moshi, controller);
        this.listingService = listingService;
        this.sessionManager = sessionManager;
        this.settingsCache = settingsCache;
    }

    public static final ListingService getListingService(ListingRepository repository) {
        return repository.listingService;
    }

    public static final ListingFeed filterOrionDash(ListingRepository repository, ListingFeed feed) {
        return repository.filterStreamableListings(feed);
    }

    /**
     * Cached under "listings" by listing id.
     */
    public final ObservableFuture<Listing> getListing(String listingId) {
        // listingService.getListing runs on every call, before fetchCachedByRequest looks at the
        // cache.
        return fetchCachedByRequest("listings", Listing.class, listingService.getListing(listingId), null);
    }

    /**
     * Asked only once a session exists, as the entitlements depend on it.
     */
    public final ObservableFuture<EntitledInfo> getEntitlement(String listingId) {
        // The result is the future that EntitlementsLoader gives for the session; through flatMap,
        // a session failure fails it without running the loader.
        return sessionManager.fetchSession(false).flatMap(new EntitlementsLoader(this, listingId));
    }

    /**
     * Drops the listings blacked out for this app ("Orion"); the feed's other fields stay.
     */
    public final ListingFeed filterStreamableListings(ListingFeed feed) {
        // Keeps the feed's order; an empty feed gives an empty list. For listings A, B and C where
        // only B is blacked out, the result is A and C.
        List<Listing> streamable = new ArrayList<>();
        for (Listing listing : feed.getListings()) {
            if (!listing.hasOrionBlackout()) {
                streamable.add(listing);
            }
        }
        // The counts are copied unchanged: a feed with an entry count of 3 keeps 3 even when only
        // 2 listings remain.
        return new ListingFeed(streamable, feed.getName(), feed.getCode(), feed.getEntryCount(), feed.getTotalResults(),
                feed.getUpdated(), feed.expires);
    }
}

/*
 * A function from a web session to a future of EntitledInfo for one fixed listing. It asks the
 * repository's listing service for that listing's entitlements and runs the request through the
 * repository's cached fetch under the key "entitlements". The session argument is never read.
 */
package app.listing;

import app.observable.ObservableFuture;
import app.playback.thumbs.CachedRepository;
import app.account.model.WebSession;
import app.entitlement.EntitledInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EntitlementsLoader extends Lambda<ObservableFuture<EntitledInfo>> implements Function1<WebSession, ObservableFuture<EntitledInfo>> {
    public final ListingRepository repository;
    public final String listingId;

    @Override
    public final ObservableFuture<EntitledInfo> invoke(WebSession session) {
        CachedRepository cache = this.repository;
        // Null goes in the last slot. RootListingLoader puts a ListingFeedMapper in that same
        // slot, so here the fetched EntitledInfo is returned without a mapping step of its own.
        return cache.fetchCachedByRequest("entitlements", EntitledInfo.class, ListingRepository.getListingService(this.repository).getListingEntitlements(this.listingId), null);
    }

    public EntitlementsLoader(ListingRepository repository, String listingId) {
        super(1);
        this.repository = repository;
        this.listingId = listingId;
    }
}

/*
 * A function from a channel to a future of a single Listing. It combines the stored root, group
 * and profile ids with the channel's location id and two fixed strings into a getListingsByRootId
 * request. The request goes through the repository's cached fetch under "listingByRoot" and parses
 * as a ListingFeed. A ListingFeedMapper bound to this loader then filters that feed and keeps its
 * first listing, or null when none remain.
 */
package app.listing;

import app.observable.ObservableFuture;
import app.playback.thumbs.CachedRepository;
import app.guide.model.Channel;
import app.drm.status.Listing;
import app.drm.status.ListingFeed;

import com.ralrevex.horizongo.core.webservice.ListingService;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RootListingLoader extends Lambda<ObservableFuture<Listing>> implements Function1<Channel, ObservableFuture<Listing>> {
    public final ListingRepository repository;
    public final String rootId;
    public final String groupId;
    public final String profileId;

    @Override
    public final ObservableFuture<Listing> invoke(Channel channel) {
        CachedRepository cache = this.repository;
        ListingService service = ListingRepository.getListingService(this.repository);
        // The channel must be non-null, because getLocationId is called on it directly. A new
        // mapper is built on each call, and it reaches back to this loader's repository.
        return cache.fetchCachedByRequest("listingByRoot", ListingFeed.class, service.getListingsByRootId(this.rootId, this.groupId, this.profileId, channel.getLocationId(), "1-5", "startTime|desc"), new ListingFeedMapper(this));
    }

    public RootListingLoader(ListingRepository repository, String rootId, String groupId, String profileId) {
        super(1);
        this.repository = repository;
        this.rootId = rootId;
        this.groupId = groupId;
        this.profileId = profileId;
    }
}

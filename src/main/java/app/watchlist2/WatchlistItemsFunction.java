/*
 * Turns a profile into its future list of ChannelStreamItem for
 * MicroServiceWatchlistRepository.loadItems, which flatMaps the current profile through it. The
 * request is built as in WatchlistFirstItemFunction; only the mapper differs, and that mapper
 * receives this function.
 */
package app.watchlist2;

import app.channels.list.ChannelStreamItem;
import app.observable.ObservableFuture;
import app.personalization.PersonalizationProfile;
import app.watchlist.model.MicroServiceWatchlistResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Loads the watchlist of the given profile, newest additions first, and maps it with
 * FetchWatchlistMapper.
 */
public final class WatchlistItemsFunction extends Lambda<ObservableFuture<List<ChannelStreamItem>>>
        implements Function1<PersonalizationProfile, ObservableFuture<List<ChannelStreamItem>>> {
    public final MicroServiceWatchlistRepository repository;

    public WatchlistItemsFunction(MicroServiceWatchlistRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public final ObservableFuture<List<ChannelStreamItem>> invoke(PersonalizationProfile profile) {
        // A null profile ends in a failed future with IllegalStateException rather than an empty
        // list.
        if (profile == null) {
            return ObservableFuture.Companion.failed(new IllegalStateException("You do not have a valid profile"));
        }
        // The profile's language comes from the repository preferences, and a shared flag of null
        // is sent as false. The raw Function1 cast lets the mapper fit createRequest's parameter.
        return repository.createRequest(
                MicroServiceWatchlistResult.class,
                MicroServiceWatchlistRepository.getMicroService(repository).getWatchlist(profile.getProfileId(),
                        MicroServiceWatchlistRepository.getPreferences(repository).getLanguage(), "DESC",
                        Intrinsics.areEqual(profile.getShared(), true), "added"),
                (Function1) new FetchWatchlistMapper(this),
                null);
    }
}

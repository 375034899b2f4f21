/*
 * Turns a profile into a future watchlist id for MicroServiceWatchlistRepository.getWatchlistId,
 * which applies it with flatMap to the current profile. It asks the repository's microservice for
 * that profile's watchlist and passes the response to the repository's createRequest, with
 * ExtractTitleId.INSTANCE as the mapper.
 */
package app.watchlist2;

import app.observable.ObservableFuture;
import app.personalization.PersonalizationProfile;
import app.watchlist.model.MicroServiceWatchlistResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves the watchlist id of the given profile from its watchlist. The id is kept on the
 * repository when FetchWatchlistMapper maps a loaded watchlist.
 */
public final class WatchlistFirstItemFunction extends Lambda<ObservableFuture<String>>
        implements Function1<PersonalizationProfile, ObservableFuture<String>> {
    public final MicroServiceWatchlistRepository repository;

    public WatchlistFirstItemFunction(MicroServiceWatchlistRepository repository) {
        // Arity 1: invoke takes the single profile.
        super(1);
        this.repository = repository;
    }

    @Override
    public final ObservableFuture<String> invoke(PersonalizationProfile profile) {
        // A missing profile becomes a failed future, so getWatchlistId fails instead of throwing.
        if (profile == null) {
            return ObservableFuture.Companion.failed(new IllegalStateException("You do not have a valid profile"));
        }
        // Shared is passed as true only when getShared() equals true, so a null flag counts as
        // false.
        return repository.createRequest(
                MicroServiceWatchlistResult.class,
                MicroServiceWatchlistRepository.getMicroService(repository).getWatchlist(profile.getProfileId(),
                        MicroServiceWatchlistRepository.getPreferences(repository).getLanguage(), "DESC",
                        Intrinsics.areEqual(profile.getShared(), true), "added"),
                ExtractTitleId.INSTANCE,
                null);
    }
}

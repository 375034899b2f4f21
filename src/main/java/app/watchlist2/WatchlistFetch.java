/*
 * Fallback call that WatchlistRepository.getWatchlistCounts uses for a batch of title ids. When
 * invoked, it gets the micro-service repository from the store's lazy provider and passes the
 * whole id list to its removeItems in one call, returning that call's future.
 */
package app.watchlist2;

import app.observable.ObservableFuture;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class WatchlistFetch extends Lambda<ObservableFuture<Pair<String, Integer>>>
        implements Function0<ObservableFuture<Pair<String, Integer>>> {
    public final WatchlistRepository store;
    public final List titleIds;

    public WatchlistFetch(WatchlistRepository store, List titleIds) {
        super(0);
        this.store = store;
        this.titleIds = titleIds;
    }

    @Override
    public final ObservableFuture<Pair<String, Integer>> invoke() {
        // The cast is needed because the static getter returns a raw Lazy; dagger.Lazy creates the
        // instance on the first get and returns the same one after that.
        MicroServiceWatchlistRepository repository = (MicroServiceWatchlistRepository) WatchlistRepository.getServiceProvider(store).get();
        return repository.removeItems(titleIds);
    }
}

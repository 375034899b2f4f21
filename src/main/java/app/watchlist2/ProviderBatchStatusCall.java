/*
 * Deferred batch removal: on invoke it takes the WatchlistRepositoryImpl from the repository's
 * cache provider, hands the captured id list to removeItems and returns the resulting Pair future.
 */
package app.watchlist2;

import app.observable.ObservableFuture;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProviderBatchStatusCall extends Lambda<ObservableFuture<Pair<String, Integer>>>
        implements Function0<ObservableFuture<Pair<String, Integer>>> {
    public final WatchlistRepository provider;
    public final List<String> itemIds;

    @Override
    public final ObservableFuture<Pair<String, Integer>> invoke() {
        return ((WatchlistRepositoryImpl) WatchlistRepository.getCacheProvider(provider).get()).removeItems(itemIds);
    }

    public ProviderBatchStatusCall(WatchlistRepository provider, List<String> itemIds) {
        super(0);
        this.provider = provider;
        this.itemIds = itemIds;
    }
}

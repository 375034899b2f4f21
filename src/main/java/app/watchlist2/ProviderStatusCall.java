/*
 * Deferred membership check: each invoke reads the WatchlistRepositoryImpl from the repository's
 * cache provider, casts it, and returns that implementation's isInWatchlist future for the
 * captured id.
 */
package app.watchlist2;

import app.observable.ObservableFuture;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProviderStatusCall extends Lambda<ObservableFuture<Boolean>> implements Function0<ObservableFuture<Boolean>> {
    public final WatchlistRepository provider;
    public final String itemId;

    @Override
    public final ObservableFuture<Boolean> invoke() {
        return ((WatchlistRepositoryImpl) WatchlistRepository.getCacheProvider(provider).get()).isInWatchlist(itemId);
    }

    public ProviderStatusCall(WatchlistRepository provider, String itemId) {
        super(0);
        this.provider = provider;
        this.itemId = itemId;
    }
}

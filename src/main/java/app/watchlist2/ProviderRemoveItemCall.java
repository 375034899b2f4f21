/*
 * Deferred single removal: on invoke it takes the WatchlistRepositoryImpl from the repository's
 * cache provider and calls removeItem with the captured item id and extra value, returning its
 * future.
 */
package app.watchlist2;

import app.observable.ObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProviderRemoveItemCall extends Lambda<ObservableFuture<Unit>> implements Function0<ObservableFuture<Unit>> {
    public final WatchlistRepository provider;
    public final String itemId;
    public final String extra;

    @Override
    public final ObservableFuture<Unit> invoke() {
        WatchlistRepositoryImpl implmentation = (WatchlistRepositoryImpl) WatchlistRepository.getCacheProvider(provider).get();
        // itemId fills the first parameter and extra the second.
        return implmentation.removeItem(itemId, extra);
    }

    public ProviderRemoveItemCall(WatchlistRepository provider, String itemId, String extra) {
        super(0);
        this.provider = provider;
        this.itemId = itemId;
        this.extra = extra;
    }
}

/*
 * Deferred add: when invoked it fetches the implementation from the cache provider of the given
 * WatchlistRepository, casts it to WatchlistRepositoryImpl and forwards the stored arguments to
 * addItem, returning that future unchanged.
 */
package app.watchlist2;

import app.observable.ObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProviderAddItemCall extends Lambda<ObservableFuture<Unit>> implements Function0<ObservableFuture<Unit>> {
    public final WatchlistRepository provider;
    public final String itemId;
    public final int position;
    public final String title;
    public final String type;
    public final String extra1;
    public final String extra2;

    @Override
    public final ObservableFuture<Unit> invoke() {
        // The cast throws ClassCastException if the provider holds any other type; arguments keep
        // the order they were captured in.
        return ((WatchlistRepositoryImpl) WatchlistRepository.getCacheProvider(provider).get())
                .addItem(itemId, position, title, type, extra1, extra2);
    }

    public ProviderAddItemCall(WatchlistRepository provider, String itemId, int position, String title, String type,
                               String extra1, String extra2) {
        super(0);
        this.provider = provider;
        this.itemId = itemId;
        this.position = position;
        this.title = title;
        this.type = type;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }
}

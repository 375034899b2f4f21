/*
 * Deferred removal through the service provider: on invoke it casts the held repository to
 * MicroServiceWatchlistRepository and calls removeItem with itemId as the channel id and extra as
 * the stream id.
 */
package app.watchlist2;

import app.observable.ObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RepositoryRemoveItemCall extends Lambda<ObservableFuture<Unit>> implements Function0<ObservableFuture<Unit>> {
    public final WatchlistRepository holder;
    public final String itemId;
    public final String extra;

    @Override
    public final ObservableFuture<Unit> invoke() {
        return ((MicroServiceWatchlistRepository) WatchlistRepository.getServiceProvider(holder).get()).removeItem(itemId, extra);
    }

    public RepositoryRemoveItemCall(WatchlistRepository holder, String itemId, String extra) {
        super(0);
        this.holder = holder;
        this.itemId = itemId;
        this.extra = extra;
    }
}

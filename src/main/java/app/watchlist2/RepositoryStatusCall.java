/*
 * Deferred membership check through the service provider: invoke casts the held repository to
 * MicroServiceWatchlistRepository and returns its isInWatchlist future, which is false at once for
 * anonymous sessions.
 */
package app.watchlist2;

import app.observable.ObservableFuture;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RepositoryStatusCall extends Lambda<ObservableFuture<Boolean>> implements Function0<ObservableFuture<Boolean>> {
    public final WatchlistRepository holder;
    public final String itemId;

    @Override
    public final ObservableFuture<Boolean> invoke() {
        return ((MicroServiceWatchlistRepository) WatchlistRepository.getServiceProvider(holder).get()).isInWatchlist(itemId);
    }

    public RepositoryStatusCall(WatchlistRepository holder, String itemId) {
        super(0);
        this.holder = holder;
        this.itemId = itemId;
    }
}

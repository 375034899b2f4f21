/*
 * Captures add arguments until invoke, then forwards them to addItem on the repository held by the
 * service provider; anonymous sessions there complete with Unit and no add action runs.
 */
package app.watchlist2;

import app.observable.ObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Deferred add through the service provider, which must hold a MicroServiceWatchlistRepository when invoked.
 */
public final class RepositoryAddItemCall extends Lambda<ObservableFuture<Unit>> implements Function0<ObservableFuture<Unit>> {
    public final WatchlistRepository holder;
    public final String itemId;
    public final int position;
    public final String title;
    public final String type;
    public final String extra1;
    public final String extra2;

    @Override
    public final ObservableFuture<Unit> invoke() {
        // Arguments go positionally: position becomes the int type, title the channelId, type the
        // title, extra1 the streamType and extra2 the cloudId.
        return ((MicroServiceWatchlistRepository) WatchlistRepository.getServiceProvider(holder).get())
                .addItem(itemId, position, title, type, extra1, extra2);
    }

    public RepositoryAddItemCall(WatchlistRepository holder, String itemId, int position, String title, String type,
                                 String extra1, String extra2) {
        super(0);
        this.holder = holder;
        this.itemId = itemId;
        this.position = position;
        this.title = title;
        this.type = type;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }
}

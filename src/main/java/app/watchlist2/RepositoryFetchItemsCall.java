/*
 * Deferred list load through the service provider: each invoke reads the held repository, casts it
 * to MicroServiceWatchlistRepository and returns its loadItems future, which for an anonymous
 * session is an empty list.
 */
package app.watchlist2;

import app.channels.list.ChannelStreamItem;

import app.observable.ObservableFuture;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RepositoryFetchItemsCall extends Lambda<ObservableFuture<List<ChannelStreamItem>>>
        implements Function0<ObservableFuture<List<ChannelStreamItem>>> {
    public final WatchlistRepository holder;
    public final int page;
    public final Map<String, String> filters;
    public final boolean force;

    @Override
    public final ObservableFuture<List<ChannelStreamItem>> invoke() {
        // MicroServiceWatchlistRepository.loadItems ignores page, filters and force, so on this path they do
        // not affect the result.
        return ((MicroServiceWatchlistRepository) WatchlistRepository.getServiceProvider(holder).get())
                .loadItems(page, filters, force);
    }

    /**
     * The captured values are stored only to be forwarded; a ClassCastException arises at invoke,
     * not here, if the provider holds another type.
     */
    public RepositoryFetchItemsCall(WatchlistRepository holder, int page, Map<String, String> filters, boolean force) {
        super(0);
        this.holder = holder;
        this.page = page;
        this.filters = filters;
        this.force = force;
    }
}

/*
 * Deferred item load: invoking it resolves the WatchlistRepositoryImpl held by the repository's
 * cache provider and calls loadItems with the page, filters and force flag captured at
 * construction.
 */
package app.watchlist2;

import app.channels.list.ChannelStreamItem;

import app.observable.ObservableFuture;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProviderFetchItemsCall extends Lambda<ObservableFuture<List<ChannelStreamItem>>>
        implements Function0<ObservableFuture<List<ChannelStreamItem>>> {
    public final WatchlistRepository provider;
    public final int page;
    public final Map<String, String> filters;
    public final boolean force;

    @Override
    public final ObservableFuture<List<ChannelStreamItem>> invoke() {
        // Lookup and cast happen on each invoke, not at construction, so the provider's current
        // value is used.
        return ((WatchlistRepositoryImpl) WatchlistRepository.getCacheProvider(provider).get())
                .loadItems(page, filters, force);
    }

    public ProviderFetchItemsCall(WatchlistRepository provider, int page, Map<String, String> filters, boolean force) {
        super(0);
        this.provider = provider;
        this.page = page;
        this.filters = filters;
        this.force = force;
    }
}

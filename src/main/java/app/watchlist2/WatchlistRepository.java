/*
 * Implements WatchlistApi by handing each operation to the inherited loadPageOrFallback. Each call
 * passes 0 and two deferred calls: a Provider call and a Repository call, or WatchlistFetch for
 * counts. The inherited method decides which of the two runs. The two dagger.Lazy fields hold off
 * creating the cached and micro-service repositories until a call object asks for them through the
 * static getters, as WatchlistFetch does.
 */
package app.watchlist2;

import app.jalreto.SettingsCache;
import app.channels.list.ChannelStreamItem;
import app.observable.ObservableFuture;
import app.personalization2.PersonalizationRepository;
import app.playback.thumbs.PlaybackDataSource;

import kotlin.Pair;
import kotlin.Unit;

import java.util.List;
import java.util.Map;

public final class WatchlistRepository extends PlaybackDataSource implements WatchlistApi {
    /**
     * Both providers are read only through the static getters, so neither repository is created
     * until one of the deferred calls needs it.
     */
    public final dagger.Lazy<WatchlistRepositoryImpl> cacheProvider;
    public final dagger.Lazy<MicroServiceWatchlistRepository> serviceProvider;

    public WatchlistRepository(
            SettingsCache settings,
            PersonalizationRepository profilesStore,
            dagger.Lazy<WatchlistRepositoryImpl> cacheProvider,
            dagger.Lazy<MicroServiceWatchlistRepository> serviceProvider) {
        super(settings, profilesStore);
        this.cacheProvider = cacheProvider;
        this.serviceProvider = serviceProvider;
    }

    public static final dagger.Lazy getServiceProvider(WatchlistRepository repository) {
        return repository.serviceProvider;
    }

    public static final dagger.Lazy getCacheProvider(WatchlistRepository repository) {
        return repository.cacheProvider;
    }

    @Override
    public ObservableFuture<Boolean> isInWatchlist(String titleId) {
        return loadPageOrFallback(0, new ProviderStatusCall(this, titleId), new RepositoryStatusCall(this, titleId));
    }

    @Override
    public ObservableFuture<Unit> addToWatchlist(String contentId, int sourceId, String assetType, String assetId, String seriesId, String seasonId) {
        return loadPageOrFallback(
                0,
                new ProviderAddItemCall(this, contentId, sourceId, assetType, assetId, seriesId, seasonId),
                new RepositoryAddItemCall(this, contentId, sourceId, assetType, assetId, seriesId, seasonId)
        );
    }

    @Override
    public ObservableFuture<List<ChannelStreamItem>> getWatchList(int pageSize, Map<String, String> filters, boolean reloadCache) {
        // pageSize, filters and reloadCache are captured unchanged into both candidate calls, so
        // the result is requested the same way whichever one runs.
        return loadPageOrFallback(0,
                new ProviderFetchItemsCall(this, pageSize, filters, reloadCache),
                new RepositoryFetchItemsCall(this, pageSize, filters, reloadCache)
        );
    }

    @Override
    public ObservableFuture<Unit> deleteFromWatchlist(String titleId, String mediaGroupId) {
        return loadPageOrFallback(0, new ProviderRemoveItemCall(this, titleId, mediaGroupId), new RepositoryRemoveItemCall(this, titleId, mediaGroupId));
    }

    @Override
    public ObservableFuture<Pair<String, Integer>> getWatchlistCounts(List<String> ids) {
        // The fallback here is WatchlistFetch, which asks MicroServiceWatchlistRepository to check all ids at
        // once.
        return loadPageOrFallback(0, new ProviderBatchStatusCall(this, ids), new WatchlistFetch(this, ids));
    }
}

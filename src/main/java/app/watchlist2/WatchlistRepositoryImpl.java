/*
 * Serves the watchlist of a signed-in session as ChannelStreamItem lists and changes it with add
 * and delete requests on the service. loadItems builds the query, fetches through the
 * WATCHLIST_CACHE entry and maps the result, and isInWatchlist reuses it. addItem and removeItem
 * call clear() before each write so the next load does not read the cached list. removeItems runs
 * one removeItem per id, joined through a shared counter and one future.
 */
package app.watchlist2;

import android.content.Context;

import app.channels.list.ChannelStreamItem;
import app.jalreto.SettingsCache;
import app.lifecycle2.ActivityTracker;
import app.login.session.SessionManager;
import app.net.response.MiscUtils;
import app.observable.Markers;
import app.observable.ObservableFuture;
import app.playback.thumbs.CachedRepository;
import app.playback.thumbs.PlaybackController;
import app.timesync.TimeProvider;
import app.watchlist.model.CondensedWatchlistEntry;
import app.watchlist.model.IdItem;
import app.watchlist.model.Watchlist;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import com.ralrevex.horizongo.core.webservice.WatchlistsService;
import com.squareup.moshi.Moshi;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Watchlist repository backed by the "later" watchlist of the web service. Anonymous sessions never
 * reach the network. The mapped list is cached; its watchlist flags are applied again on every load.
 */
public final class WatchlistRepositoryImpl extends CachedRepository {
    /**
     * Key of the cache that the constructor registers and loadItems fetches through.
     */
    public static final String WATCHLIST_CACHE = "watchlist";

    public final boolean enabled;
    public final Context context;
    public final WatchlistsService service;
    public final TimeProvider settings;
    public final ActivityTracker profileManager;
    public final SessionManager session;
    public final SettingsCache cache;

    public WatchlistRepositoryImpl(Context context,
                                   WatchlistsService service,
                                   TimeProvider settings,
                                   ActivityTracker profileManager,
                                   SessionManager session,
                                   SettingsCache cache,
                                   Moshi moshi,
                                   PlaybackController playbackController) {
        super(moshi, playbackController);
        enabled = true;
        this.context = context;
        this.service = service;
        this.settings = settings;
        this.profileManager = profileManager;
        this.session = session;
        this.cache = cache;
        // Runs in the constructor so the entry exists before any loadItems call reads it.
        registerCache(WATCHLIST_CACHE, 10);
    }

    @Override
    public boolean isActive() {
        return enabled;
    }

    public final ObservableFuture<List<ChannelStreamItem>> loadItems(int pageSize, Map<String, String> filters, boolean reloadCache) {
        if (session.isAnonymous()) {
            return ObservableFuture.Companion.of(CollectionsKt.emptyList());
        }
        // With reloadCache, clear() runs before the fetch below reads WATCHLIST_CACHE.
        if (reloadCache) {
            clear();
        }

        // A copy, so adding the range key leaves the caller's map unchanged; the linked map keeps
        // the caller's key order.
        Map<String, String> queryParams = new LinkedHashMap<>(filters);
        // A page size of 0 or less asks for the whole watchlist.
        if (pageSize > 0) {
            // For example, a pageSize of 20 gives "1-20" under "range".
            MiscUtils.putIfAbsentNonNull(queryParams, "range", "1-" + pageSize);
        }
        // Loads the "later" watchlist with those query parameters, maps the Watchlist through
        // WatchlistItemsMapper and runs WatchlistStatusApplier on each success.
        return this.<Watchlist, List<ChannelStreamItem>>fetchCachedByRequest(WATCHLIST_CACHE, Watchlist.class,
                service.getWatchlist("later", queryParams), (Function1) new WatchlistItemsMapper(this, false))
                .doOnSuccess(new WatchlistStatusApplier(this));
    }

    public final ObservableFuture<Boolean> isInWatchlist(String id) {
        if (session.isAnonymous()) {
            return ObservableFuture.Companion.of(false);
        }
        // A pageSize of -1 adds no range, so the whole list is checked; false keeps any cached
        // list; ItemPresenceCheck then looks for id.
        return loadItems(-1, new LinkedHashMap<>(), false).flatMap(new ItemPresenceCheck(id));
    }

    public final ObservableFuture<Unit> addItem(String contentId, int sourceId, String assetType, String assetId, String seriesId, String seasonId) {
        if (session.isAnonymous()) {
            // Unlike a load, an add from an anonymous session fails with IllegalStateException
            // instead of being ignored.
            return ObservableFuture.Companion.failed(new IllegalStateException("Cannot add to watchlist: you're anonymous"));
        }
        // The cached list no longer matches the server once the entry is added.
        clear();
        // Only contentId goes into the body, wrapped in an IdItem inside a
        // CondensedWatchlistEntry.
        return createRequest(Unit.class, service.addWatchlistItem("later", new CondensedWatchlistEntry(null, new IdItem(contentId))), null, null);
    }

    public final ObservableFuture<Pair<String, Integer>> removeItems(List<String> ids) {
        if (ids.isEmpty()) {
            // No ids: completes at once with a null id and count 0, sending no request.
            return ObservableFuture.Companion.of(new Pair<String, Integer>(null, 0));
        }
        ConcreteMutableObservableFuture<Pair<String, Integer>> future = new ConcreteMutableObservableFuture<>();
        // Counts the finished removals, successful or not
        Ref.IntRef counter = new Ref.IntRef();
        // Every success and error callback gets this same counter and the same future.
        counter.element = 0;
        for (String id : ids) {
            // Each id is passed as both titleId and mediaGroupId, so the delete targets that id
            // whichever argument is chosen.
            removeItem(id, id)
                .onSuccess(new CounterSuccessCallback(id, this, counter, future))
                .onError(new CounterErrorCallback(id, this, counter, future))
                .observe(Markers.getFirst());
        }
        return future;
    }

    public final ObservableFuture<Unit> removeItem(String titleId, String mediaGroupId) {
        if (session.isAnonymous()) {
            // Anonymous removals fail with IllegalStateException, which removeItems sees through
            // its error callback.
            return ObservableFuture.Companion.failed(new IllegalStateException("Cannot remove from watchlist: you're anonymous"));
        }
        clear();
        // titleId wins when non-null; for example ("t1", "g1") deletes "t1" and (null, "g1")
        // deletes "g1".
        return createRequest(Unit.class, service.deleteWatchlistItem("later", titleId != null ? titleId : mediaGroupId), null, null);
    }

    /**
     * The static accessors below only return a field of the given repository.
     */
    public static final Context getContext(WatchlistRepositoryImpl repository) {
        return repository.context;
    }

    public static final TimeProvider getSettings(WatchlistRepositoryImpl repository) {
        return repository.settings;
    }

    public static final ActivityTracker getProfileManager(WatchlistRepositoryImpl repository) {
        return repository.profileManager;
    }

    public static final SessionManager getSession(WatchlistRepositoryImpl repository) {
        return repository.session;
    }

    public static final SettingsCache getCache(WatchlistRepositoryImpl repository) {
        return repository.cache;
    }
}

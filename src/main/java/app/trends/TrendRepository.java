/*
 * Serves live-and-popular trend feeds with an in-memory cache that lasts ten minutes. fetchTrends
 * checks the cached feed and fetch time under the instance lock. On a miss, a stale entry or a
 * non-cached call, it adds default query parameters and loads channel exclusions from the settings
 * source. It then flatMaps the exclusions into a LiveAndPopularRequest and stores the result
 * through TrendCacheWriter. clear resets both cached fields under the same lock, and the static
 * setters and getter let those helper classes reach the repository's state.
 */
package app.trends;

import android.os.SystemClock;

import app.jalreto.SettingsCache;
import app.drm.status.ListingFeed;
import app.login.session.SessionManager;
import app.net.response.MiscUtils;
import app.observable.ObservableFuture;
import app.playback.thumbs.CachedRepository;
import app.playback.thumbs.PlaybackController;

import com.ralrevex.horizongo.core.webservice.TrendService;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Map;

/**
 * Caching implementation.
 */

public final class TrendRepository extends CachedRepository {
    public final TrendService trendService;
    public final SessionManager session;
    public final SettingsCache dataSource;
    public ListingFeed cachedTrends;
    public long lastFetchTime;

    static {
        // A Companion is built once during class initialisation and not kept.
        new Companion(null);
    }

    public TrendRepository(final TrendService trendService,
                           SessionManager session,
                           SettingsCache dataSource,
                           Moshi moshi,
                           PlaybackController controller) {
        super(moshi, controller);
        this.trendService = trendService;
        this.session = session;
        this.dataSource = dataSource;
    }

    public static final TrendService getService(TrendRepository repository) {
        return repository.trendService;
    }

    @Override
    public void clear() {
        synchronized (this) {
            lastFetchTime = 0;
            cachedTrends = null;
        }
    }

    public final ObservableFuture<ListingFeed> fetchTrends(final int size,
                                                           Map<String, String> params,
                                                           final boolean cache) {
        ListingFeed trends;
        boolean requestNew;

        // With cache false, trends stays null, so a request is always made and TrendCacheWriter
        // stores nothing. With cache true, a stored feed is reused for up to 600000 ms of uptime:
        // stored at 1,000,000 ms, a call at 1,500,000 returns it, while a call at 1,700,000
        // fetches again.
        synchronized (this) {
            // cached trends are refreshed after ten minutes
            requestNew = cache && SystemClock.uptimeMillis() - lastFetchTime > 600000L;
            trends = cache ? cachedTrends : null;
        }

        if (trends == null || requestNew) {
            Boolean includeInvisible = null;
            // includeInvisible gets a value, true, only for signed-in sessions; anonymous sessions
            // leave it null.
            boolean personalised = !session.isAnonymous();

            if (personalised) {
                includeInvisible = true;
            }

            MiscUtils.putIfAbsentNonNull(params, "personalised", String.valueOf(personalised));
            MiscUtils.putIfAbsentNonNull(params, "includeInvisible", includeInvisible != null ? String.valueOf(includeInvisible.booleanValue()) : null);
            // The range runs from 1 to the requested size; size 20 gives "1-20".
            MiscUtils.putIfAbsentNonNull(params, "range", "1-" + size);

            // The lock is released before the fetch starts, so concurrent misses each start their
            // own request, and the last one to succeed leaves its feed in the cache.
            return dataSource
                    .getChannelExclusions()
                    .flatMap(new LiveAndPopularRequest(this, params))
                    .doOnSuccess(new TrendCacheWriter(this, cache));
        }

        return ObservableFuture.Companion.just(trends);
    }

    public static final void setCachedTrends(TrendRepository repository, ListingFeed cachedTrends) {
        repository.cachedTrends = cachedTrends;
    }

    public static final void setLastFetchTime(TrendRepository repository, long lastFetchTime) {
        repository.lastFetchTime = lastFetchTime;
    }

    /**
     * Only bit 4 of mask is checked: when it is set, cache is forced to true, so mask 4 with cache
     * false still calls fetchTrends(size, params, true). marker is ignored.
     */
    public static ObservableFuture fetchTrendsWithDefaults(TrendRepository repository, int size, Map params, boolean cache, int mask, Object marker) {
        return repository.fetchTrends(size, params, (mask & 4) != 0 ? true : cache);
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}

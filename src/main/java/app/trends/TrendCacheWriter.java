/*
 * Success callback for a trend fetch that stores the fetched feed and the current uptime in the
 * owning TrendRepository, but only when the fetch was made with caching on. fetchTrends reads both
 * values under the same lock to decide whether to reuse them.
 */
package app.trends;

import android.os.SystemClock;

import app.drm.status.ListingFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TrendCacheWriter extends Lambda implements Function1 {
    public final TrendRepository owner;
    public final boolean cacheable;

    public TrendCacheWriter(TrendRepository owner, boolean cacheable) {
        super(1);
        this.owner = owner;
        this.cacheable = cacheable;
    }

    public final void cacheResult(ListingFeed listingFeed) {
        if (cacheable) {
            // Locking on the owner keeps the timestamp and the feed in step with the synchronized
            // reads in fetchTrends and the reset in clear.
            synchronized (owner) {
                TrendRepository.setLastFetchTime(owner, SystemClock.uptimeMillis());
                TrendRepository.setCachedTrends(owner, listingFeed);
            }
        }
    }

    @Override
    public Object invoke(Object o) {
        cacheResult((ListingFeed) o);
        return Unit.INSTANCE;
    }
}

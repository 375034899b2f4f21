/*
 * Success callback that ContinueWatchingRepositoryImpl.getContinueWatching attaches to its feed.
 * When clearCache was true at call time, it asks the repository's result cache to
 * refreshWatchNext; otherwise it does nothing.
 */
package app.continuewatching2;

import app.bookmark.BookmarkFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CacheClearOnSuccessLambda extends Lambda implements Function1 {
    public final boolean clearCache;
    public final ContinueWatchingRepositoryImpl repository;

    public final void clearCacheIfRequested(final BookmarkFeed p0) {
        if (this.clearCache) {
            ContinueWatchingRepositoryImpl.getResultCache(this.repository).refreshWatchNext();
        }
    }

    @Override
    public Object invoke(final Object o) {
        // The feed is only cast, not inspected, so the refresh runs for any successful feed, even
        // an empty one.
        this.clearCacheIfRequested((BookmarkFeed)o);
        return Unit.INSTANCE;
    }

    public CacheClearOnSuccessLambda(final ContinueWatchingRepositoryImpl repository, final boolean clearCache) {
        super(1);
        this.repository = repository;
        this.clearCache = clearCache;
    }
}

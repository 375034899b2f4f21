/*
 * Success callback for a feed future from a BookmarksRepository that may refresh watch-next; the
 * clearCache flag is fixed when the lambda is created.
 */
package app.continuewatching2;

import app.bookmark.BookmarkFeed;
import app.bookmarks.BookmarksRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * BookmarksRepository counterpart of CacheClearOnSuccessLambda. It refreshes watch-next through
 * the watching store only when clearCache is set.
 */
public final class FallbackCacheClearLambda extends Lambda implements Function1 {
    public final boolean clearCache;
    public final BookmarksRepository repository;

    public final void clearCacheIfRequested(final BookmarkFeed p0) {
        if (this.clearCache) {
            BookmarksRepository.getWatchingStore(this.repository).refreshWatchNext();
        }
    }

    @Override
    public Object invoke(final Object o) {
        // The argument is cast to BookmarkFeed but not read; any other type would throw
        // ClassCastException. Returning Unit.INSTANCE satisfies Function1.
        this.clearCacheIfRequested((BookmarkFeed)o);
        return Unit.INSTANCE;
    }

    public FallbackCacheClearLambda(final BookmarksRepository repository, final boolean clearCache) {
        super(1);
        this.repository = repository;
        this.clearCache = clearCache;
    }
}

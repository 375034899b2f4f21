/*
 * Defers a continue-watching request: nothing is fetched until invoke, which asks the provider's
 * primary source for the feed with the limit, params and cache flag captured at construction.
 */
package app.continuewatching2;

import app.bookmark.BookmarkFeed;
import app.observable.ObservableFuture;
import app.bookmarks.BookmarksRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class ContinueWatchingCallable extends Lambda<ObservableFuture<BookmarkFeed>> implements Function0<ObservableFuture<BookmarkFeed>> {
    public final Map params;
    public final RemoteRepository provider;
    public final boolean useCache;
    public final int limit;

    @Override
    public final ObservableFuture<BookmarkFeed> invoke() {
        // The primary source's value must be a BookmarksRepository, or the cast throws
        // ClassCastException; the arguments are passed through in limit, params, useCache order.
        return ((BookmarksRepository) RemoteRepository.getPrimarySource(this.provider).get()).getContinueWatching(this.limit, this.params, this.useCache);
    }

    public ContinueWatchingCallable(final RemoteRepository provider, final int limit, final Map params, final boolean useCache) {
        super(0);
        this.provider = provider;
        this.limit = limit;
        this.params = params;
        this.useCache = useCache;
    }
}

/*
 * Zero-argument function used by FallbackBookmarksRepository.syncWatching. When invoked, it calls
 * syncWatching on the web-service BookmarksRepository and returns that future unchanged.
 */
package app.bookmarks;

import app.observable.ObservableFuture;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FetchAllBookmarksLambda extends Lambda<ObservableFuture<Unit>> implements Function0<ObservableFuture<Unit>> {
    public final FallbackBookmarksRepository repository;

    public FetchAllBookmarksLambda(FallbackBookmarksRepository repository) {
        super(0);
        this.repository = repository;
    }

    @Override
    public final ObservableFuture<Unit> invoke() {
        return FallbackBookmarksRepository.getRemoteBookmarks(this.repository).syncWatching();
    }
}

/*
 * Kotlin no-argument function that, when invoked, starts the microservice bookmark sync for the
 * captured fallback repository.
 */
package app.bookmarks;

import app.observable.ObservableFuture;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The microservice branch of syncWatching, which delegates the sync to MicroServiceBookmarksRepository.
 */
public final class FetchAllBookmarksMicroServiceLambda extends Lambda<ObservableFuture<Unit>> implements Function0<ObservableFuture<Unit>> {
    public final FallbackBookmarksRepository repository;

    public FetchAllBookmarksMicroServiceLambda(FallbackBookmarksRepository repository) {
        super(0);
        this.repository = repository;
    }

    @Override
    public final ObservableFuture<Unit> invoke() {
        // The future is returned straight from syncWatching, which clears every stored bookmark on
        // a thread of its own. Nothing here waits on it.
        return FallbackBookmarksRepository.getMicroServiceBookmarks(this.repository).syncWatching();
    }
}

/*
 * Captures a fallback repository and an id. On invoke it hands the id to the microservice
 * repository's getBookmarkById and returns that future unchanged.
 */
package app.bookmarks;

import app.bookmark.Bookmark;
import app.observable.ObservableFuture;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The microservice branch of FallbackBookmarksRepository.getBookmarkById, which asks MicroServiceBookmarksRepository
 * for this id.
 */
public final class GetBookmarkByIdMicroServiceLambda extends Lambda<ObservableFuture<Bookmark>> implements Function0<ObservableFuture<Bookmark>> {
    public final FallbackBookmarksRepository repository;
    public final String id;

    public GetBookmarkByIdMicroServiceLambda(FallbackBookmarksRepository repository, String id) {
        super(0);
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final ObservableFuture<Bookmark> invoke() {
        // That call fails at once for anonymous users or a missing profile ID. Otherwise it queues
        // FetchBookmarkByMediaTask, which matches on the seventh search field.
        return FallbackBookmarksRepository.getMicroServiceBookmarks(this.repository).getBookmarkById(this.id);
    }
}

/*
 * Kotlin no-argument function that, when invoked, loads the bookmark list from the microservice
 * repository behind the captured fallback and returns its future untouched.
 */
package app.bookmarks;

import app.bookmark.Bookmark;
import app.observable.ObservableFuture;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.List;

/**
 * The microservice branch of FallbackBookmarksRepository.getBookmarks. It loads this profile's bookmark
 * list from MicroServiceBookmarksRepository.
 */
public final class GetBookmarksListMicroServiceLambda extends Lambda<ObservableFuture<List<Bookmark>>> implements Function0<ObservableFuture<List<Bookmark>>> {
    public final FallbackBookmarksRepository repository;
    public final String profileId;

    public GetBookmarksListMicroServiceLambda(FallbackBookmarksRepository repository, String profileId) {
        super(0);
        this.repository = repository;
        this.profileId = profileId;
    }

    @Override
    public final ObservableFuture<List<Bookmark>> invoke() {
        // The stored profileId becomes getBookmarks' only argument, which that method names
        // mediaId. Anonymous users or a missing profile get an empty list there, not an error.
        return FallbackBookmarksRepository.getMicroServiceBookmarks(this.repository).getBookmarks(this.profileId);
    }
}

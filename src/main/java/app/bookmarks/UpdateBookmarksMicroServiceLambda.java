/*
 * Kotlin no-argument function that triggers the microservice bookmark refresh for the captured
 * repository. invoke returns Unit because updateBookmarks reports nothing back.
 */
package app.bookmarks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The microservice branch of updateBookmarks. The limited flag passes through unchanged to
 * MicroServiceBookmarksRepository.
 */
public final class UpdateBookmarksMicroServiceLambda extends Lambda implements Function0 {
    public final FallbackBookmarksRepository repository;

    public final boolean limited;

    public UpdateBookmarksMicroServiceLambda(FallbackBookmarksRepository repository, boolean limited) {
        super(0);
        this.repository = repository;
        this.limited = limited;
    }

    public final void updateMicroService() {
        // In MicroServiceBookmarksRepository, true picks the 30-item search and false the 100-item
        // one. Anonymous users or a missing profile ID make the call a no-op.
        FallbackBookmarksRepository.getMicroServiceBookmarks(this.repository).updateBookmarks(this.limited);
    }

    @Override
    public Object invoke() {
        updateMicroService();
        return Unit.INSTANCE;
    }
}

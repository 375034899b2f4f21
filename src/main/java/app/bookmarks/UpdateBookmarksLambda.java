/*
 * Deferred web-service branch of FallbackBookmarksRepository.updateBookmarks. invoke forwards the
 * captured limited flag to BookmarksRepository.updateBookmarks, which schedules the fetch and
 * returns at once, so Unit comes back before any data arrives.
 */
package app.bookmarks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateBookmarksLambda extends Lambda implements Function0 {
    public final FallbackBookmarksRepository repository;

    public final boolean limited;

    public UpdateBookmarksLambda(FallbackBookmarksRepository repository, boolean limited) {
        super(0);
        this.repository = repository;
        this.limited = limited;
    }

    public final void updateRemote() {
        FallbackBookmarksRepository.getRemoteBookmarks(this.repository).updateBookmarks(this.limited);
    }

    @Override
    public Object invoke() {
        updateRemote();
        return Unit.INSTANCE;
    }
}

/*
 * Success callback for FallbackBookmarksRepository.refreshBookmarks. It ignores its Unit argument
 * and calls updateBookmarks(false) on the same fallback repository, so the choice of
 * implementation is made again.
 */
package app.bookmarks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReloadBookmarksLambda extends Lambda implements Function1 {
    public final FallbackBookmarksRepository repository;

    public final void handle(Unit it) {
        this.repository.updateBookmarks(false);
    }

    @Override
    public Object invoke(Object value) {
        handle((Unit) value);
        return Unit.INSTANCE;
    }

    public ReloadBookmarksLambda(FallbackBookmarksRepository repository) {
        super(1);
        this.repository = repository;
    }
}

/*
 * Success callback for BookmarksRepository.getBookmarkItem. Whatever bookmark arrived, it asks the
 * home-screen integrator to refresh watch-next. The bookmark itself is ignored, and invoke returns
 * Unit as Function1 requires.
 */
package app.bookmarks;

import app.bookmark.Bookmark;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnBookmarkSavedLambda extends Lambda implements Function1 {
    public final BookmarksRepository repository;

    public final void handle(Bookmark it) {
        BookmarksRepository.getWatchingStore(repository).refreshWatchNext();
    }

    @Override
    public Object invoke(Object value) {
        handle((Bookmark) value);
        return Unit.INSTANCE;
    }

    public OnBookmarkSavedLambda(BookmarksRepository bookmarksRepository) {
        super(1);
        this.repository = bookmarksRepository;
    }
}

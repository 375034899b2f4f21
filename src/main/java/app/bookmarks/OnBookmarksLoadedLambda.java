/*
 * Success callback attached by BookmarksRepository.getBookmarks. The loaded list is not inspected,
 * so any successful load, even an empty one, makes the home-screen integrator refresh watch-next.
 */
package app.bookmarks;

import app.bookmark.Bookmark;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class OnBookmarksLoadedLambda extends Lambda implements Function1 {
    public final BookmarksRepository repository;

    public final void handle(List<Bookmark> it) {
        BookmarksRepository.getWatchingStore(repository).refreshWatchNext();
    }

    @Override
    public Object invoke(Object value) {
        handle((List) value);
        return Unit.INSTANCE;
    }

    public OnBookmarksLoadedLambda(BookmarksRepository bookmarksRepository) {
        super(1);
        this.repository = bookmarksRepository;
    }
}

package app.bookmarks;

import app.bookmark.Bookmark;
import i.Unit;
import i.f.a.Function1;
import i.f.b.Lambda;
import java.util.List;

/**
 * Runs after a profile's bookmark list loads and refreshes watch-next in the watching store. The
 * list itself is ignored.
 */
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

/*
 * Stores a fetched continue-watching feed through the BookmarkDao once updateBookmarks succeeds.
 * The limited flag, captured at construction, decides which of two ways is used.
 */
package app.bookmarks;

import app.bookmark.Bookmark;
import app.bookmark.BookmarkDao;
import app.bookmark.BookmarkFeed;
import app.bookmark.BookmarkInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;

public final class ProcessContinueWatchingLambda extends Lambda implements Function1 {
    public final BookmarksRepository repository;
    public final boolean limited;

    public final void handle(BookmarkFeed feed) {
        // A limited fetch, which asked for the range 1-30, is written as BookmarkInfo rows through
        // insertInfos instead of replacing the bookmarks.
        if (this.limited) {
            BookmarkDao bookmarkDao = BookmarksRepository.getBookmarkMapper(this.repository);
            Iterable bookmarks = feed.getBookmarks();
            BookmarkInfo.Companion companion = BookmarkInfo.Companion;
            ArrayList<BookmarkInfo> infos = new ArrayList<>();
            for (Bookmark bookmark : (Iterable<Bookmark>) bookmarks) {
                BookmarkInfo bookmarkInfo = companion.fromBookmark(bookmark);
                // Bookmarks for which fromBookmark returns null are left out.
                if (bookmarkInfo != null) {
                    infos.add(bookmarkInfo);
                }
            }
            // An empty feed still calls insertInfos, with an empty list.
            bookmarkDao.insertInfos(infos);
        } else {
            // A full fetch (range 1-100) passes the whole list with no null filtering. For
            // example, a feed of 3 bookmarks with limited false reaches replaceBookmarks as all 3.
            BookmarksRepository.getBookmarkMapper(this.repository).replaceBookmarks(feed.getBookmarks());
        }
    }

    @Override
    public Object invoke(Object value) {
        this.handle((BookmarkFeed) value);
        return Unit.INSTANCE;
    }

    public ProcessContinueWatchingLambda(BookmarksRepository repository, boolean limited) {
        super(1);
        this.repository = repository;
        this.limited = limited;
    }
}

/*
 * Success callback of updateBookmarks that writes the fetched BookmarkFeed into the repository's
 * BookmarkDao. The showAll flag fixed at construction picks between inserting BookmarkInfo rows
 * and replacing the stored bookmarks.
 */
package app.bookmarks;

import app.bookmark.Bookmark;
import app.bookmark.BookmarkDao;
import app.bookmark.BookmarkFeed;
import app.bookmark.BookmarkInfo;

import java.util.ArrayList;

public final class StoreBookmarksHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final MicroServiceBookmarksRepository owner;
    public final boolean showAll;

    public final void invoke(BookmarkFeed bookmarkCollection) {
        // With showAll, each bookmark becomes a BookmarkInfo and is inserted. Any bookmark for
        // which fromBookmark returns null is dropped.
        if (showAll) {
            BookmarkDao store = MicroServiceBookmarksRepository.getBookmarkStore(owner);
            Iterable bookmarks = bookmarkCollection.getBookmarks();
            BookmarkInfo.Companion companion = BookmarkInfo.Companion;
            ArrayList<BookmarkInfo> result = new ArrayList<>();
            for (Bookmark bookmark : (Iterable<Bookmark>) bookmarks) {
                BookmarkInfo info = companion.fromBookmark(bookmark);
                if (info != null) {
                    result.add(info);
                }
            }
            // insertInfos receives the filtered list, which is empty when every conversion returns
            // null; three bookmarks with one null conversion insert two infos.
            store.insertInfos(result);
        } else {
            // Without showAll the whole feed goes to replaceBookmarks unconverted, even when it is
            // empty.
            MicroServiceBookmarksRepository.getBookmarkStore(owner).replaceBookmarks(bookmarkCollection.getBookmarks());
        }
    }

    @Override
    public Object invoke(Object o) {
        invoke((BookmarkFeed) o);
        return kotlin.Unit.INSTANCE;
    }

    public StoreBookmarksHandler(MicroServiceBookmarksRepository owner, boolean showAll) {
        super(1);
        this.owner = owner;
        this.showAll = showAll;
    }
}

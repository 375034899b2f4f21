/*
 * Asynchronous bookmark operations. Lookups by profile or id return ObservableFuture results,
 * while updateBookmarks returns nothing and only starts work.
 */
package app.bookmarks;

import app.bookmark.Bookmark;
import app.observable.ObservableFuture;
import kotlin.Unit;
import java.util.List;

public interface BookmarkSource {

    ObservableFuture<List<Bookmark>> getBookmarks(String profileId);

    ObservableFuture<Bookmark> getBookmarkItem(String id);

    ObservableFuture<Unit> refreshBookmarks(String id);

    ObservableFuture<Bookmark> getBookmark(String id);

    ObservableFuture<Bookmark> getBookmarkById(String id);

    void updateBookmarks(boolean limited);

    ObservableFuture<Unit> syncWatching();
}

package app.bookmarks;

import app.bookmark.Bookmark;
import app.observable.w;
import kotlin.Unit;
import java.util.List;

/**
 * Implemented by BookmarksRepository and FallbackBookmarksRepository, so callers can use either.
 */
public interface BookmarkSource {

    w<List<Bookmark>> getBookmarks(String profileId);

    w<Bookmark> getBookmarkItem(String id);

    w<Unit> refreshBookmarks(String id);

    w<Bookmark> getBookmark(String id);

    w<Bookmark> getBookmarkById(String id);

    void updateBookmarks(boolean limited);

    w<Unit> syncWatching();
}

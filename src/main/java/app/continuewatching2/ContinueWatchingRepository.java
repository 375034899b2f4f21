package app.continuewatching2;

import app.bookmark.Bookmark;
import app.bookmark.BookmarkFeed;
import app.observable.ObservableFuture;

import kotlin.Unit;

import java.util.List;
import java.util.Map;

/**
 * Source of the continue-watching feed. Both async calls return an ObservableFuture, and one
 * method blocks the calling thread instead.
 */
public interface ContinueWatchingRepository {
    ObservableFuture<BookmarkFeed> getContinueWatching(int limit, Map<String, String> filters, boolean clearCache);

    ObservableFuture<Unit> removeBookmarks(List<Bookmark> bookmarks);

    BookmarkFeed getContinueWatchingBlocking();

    /**
     * Entry point used when a caller omits clearCache and relies on its default value.
     */
    final class ContinueWatchingRepositoryDefaults {
        // Applies the default clearCache = true when bit 4 of the mask is set.
        public static ObservableFuture getContinueWatching(ContinueWatchingRepository continueWatchingRepository, int limit, Map filters, boolean clearCache, int mask, Object marker) {
            // A non-null trailing argument means a super call, which cannot take default
            // arguments.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContinueWatching");
            } else {
                // Bit value 4 marks clearCache as omitted. It then becomes true, overriding
                // whatever clearCache held.
                if ((mask & 4) != 0) {
                    clearCache = true;
                }

                return continueWatchingRepository.getContinueWatching(limit, filters, clearCache);
            }
        }
    }
}

/*
 * Runnable that performs the continue-watching fetch for BookmarksRepository.updateBookmarks on
 * the updater thread.
 */
package app.bookmarks;

import app.bookmark.BookmarkFeed;
import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import java.util.Map;

public final class FetchContinueWatchingTask implements Runnable {
    public final ConcreteMutableObservableFuture future;
    public final BookmarksRepository repository;
    public final Map queryParams;

    @Override
    public final void run() {
        try {
            ConcreteMutableObservableFuture future = this.future;
            // Waits for the local store's ready signal, calling block with 5000, before any
            // request is made.
            BookmarksRepository.getLocalStore(repository).getReady().block(5000L);
            // Blocks this thread on the request with a 30000 argument, then completes the future
            // with the feed fetched using the query built by updateBookmarks.
            future.onResult((BookmarkFeed) repository.createRequest(BookmarkFeed.class,
                    BookmarksRepository.getBookmarksService(repository).getContinueWatching(queryParams),
                    null, null).get(30000L));
        } catch (Throwable e) {
            // Any failure, whether from the wait, the request or the cast, completes the same
            // future with the Throwable, so the onError handler sees it.
            this.future.onResult(e);
        }
    }

    public FetchContinueWatchingTask(ConcreteMutableObservableFuture future, BookmarksRepository repository,
                                     Map queryParams) {
        this.future = future;
        this.repository = repository;
        this.queryParams = queryParams;
    }
}

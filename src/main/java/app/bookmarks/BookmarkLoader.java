package app.bookmarks;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import app.bookmark.BookmarkFeed;

/**
 * Loads the bookmarks of one media group for BookmarksRepository.getBookmarks. Like
 * BookmarkFetcher, every path through run() completes the future.
 */
public final class BookmarkLoader implements Runnable {
    public final ConcreteMutableObservableFuture future;
    public final BookmarksRepository repository;
    public final String mediaGroupId;

    public BookmarkLoader(ConcreteMutableObservableFuture future, BookmarksRepository repository, String mediaGroupId) {
        this.future = future;
        this.repository = repository;
        this.mediaGroupId = mediaGroupId;
    }

    @Override
    public final void run() {
        try {
            // Waits up to five seconds for the local store before asking the service
            BookmarksRepository.getLocalStore(this.repository).getReady().block(5000L);
            // A null root id leaves that filter out of the request.
            future.onResult(this.repository.createRequest(BookmarkFeed.class,
                    BookmarksRepository.getBookmarksService(this.repository).getBookmarks(this.mediaGroupId, null, "full", true, "lastUpdated|DESC"),
                    ExtractItemsLambda.INSTANCE, null).get(30000L));
        } catch (Throwable th) {
            this.future.onResult(th);
        }
    }
}

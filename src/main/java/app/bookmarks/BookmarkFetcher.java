/*
 * Loads one bookmark by id on whichever thread runs this Runnable, and completes a shared future
 * with it. run first waits for the repository's local store to be ready. It then builds a request
 * from the repository's bookmarks service, Moshi instance and session, and waits for the parsed
 * Bookmark. Anything thrown along the way reaches the same future as a failure.
 */
package app.bookmarks;

import app.bookmark.Bookmark;
import app.net.response.ResponseUtils;
import app.net.response.WrappedIOException;
import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

public final class BookmarkFetcher implements Runnable {
    public final String bookmarkId;
    public final BookmarksRepository repository;
    public final WrappedIOException callback;
    public final ConcreteMutableObservableFuture future;

    public BookmarkFetcher(ConcreteMutableObservableFuture concreteMutableObservableFuture, BookmarksRepository bookmarksRepository, String bookmarkId, WrappedIOException wrappedIOException) {
        this.future = concreteMutableObservableFuture;
        this.repository = bookmarksRepository;
        this.bookmarkId = bookmarkId;
        this.callback = wrappedIOException;
    }

    @Override
    public final void run() {
        try {
            ConcreteMutableObservableFuture future = this.future;
            // Waits up to five seconds for the local store before asking the service
            BookmarksRepository.getLocalStore(this.repository).getReady().block(5000L);
            // The 30000 argument bounds how long get() waits, and the result is cast to Bookmark
            // before it is delivered.
            future.onResult((Bookmark) ResponseUtils.createFuture(BookmarksRepository.getBookmarksService(this.repository).getBookmark(this.bookmarkId), Bookmark.class, BookmarksRepository.getMoshi(this.repository), BookmarksRepository.getSession(this.repository), this.callback, false, null, null).get(30000L));
        } catch (Throwable th) {
            // Catching Throwable sends every failure to the future instead of letting it escape
            // the thread, including a timeout or a failed cast.
            this.future.onResult(th);
        }
    }
}

/*
 * Runnable used by BookmarksRepository.syncWatching on its own thread. It deletes every bookmark
 * through the BookmarkDao and completes the future with Unit, or with the thrown error if the
 * delete fails.
 */
package app.bookmarks;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import kotlin.Unit;

public final class RefreshBookmarksTask implements Runnable {
    public final ConcreteMutableObservableFuture future;
    public final BookmarksRepository repository;

    @Override
    public final void run() {
        try {
            ConcreteMutableObservableFuture future = this.future;
            BookmarksRepository.getBookmarkMapper(repository).deleteAll();
            future.onResult(Unit.INSTANCE);
        } catch (Throwable e) {
            this.future.onResult(e);
        }
    }

    public RefreshBookmarksTask(ConcreteMutableObservableFuture future, BookmarksRepository repository) {
        this.future = future;
        this.repository = repository;
    }
}

/*
 * Runnable that syncWatching starts on a fresh thread to clear the repository's BookmarkDao and
 * settle the future that syncWatching returned.
 */
package app.bookmarks;

import app.bookmark.BookmarkDao;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

/**
 * Body of syncWatching. It empties the bookmark store and only then hands kotlin.Unit.INSTANCE to the future.
 */
public final class ClearCacheTask implements Runnable {
    public final ConcreteMutableObservableFuture future;
    public final MicroServiceBookmarksRepository owner;

    @Override
    public final void run() {
        try {
            ConcreteMutableObservableFuture target = future;
            BookmarkDao store = MicroServiceBookmarksRepository.getBookmarkStore(owner);
            store.deleteAll();
            target.onResult(kotlin.Unit.INSTANCE);
        } catch (Throwable e) {
            // Whatever deleteAll throws is handed to the same future instead of escaping the new
            // thread, so the caller of syncWatching learns of the failure through it.
            this.future.onResult(e);
        }
    }

    public ClearCacheTask(ConcreteMutableObservableFuture future, MicroServiceBookmarksRepository owner) {
        this.future = future;
        this.owner = owner;
    }
}

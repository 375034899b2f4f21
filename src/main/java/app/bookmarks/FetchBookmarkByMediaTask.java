/*
 * Executor task behind getBookmarkById. It waits for the session holder to be ready, fetches a
 * WebSession, flat-maps it through FindBookmarkByMediaQuery, and blocks for the matching Bookmark,
 * which it hands to the future. The query reads profileId, mediaId and owner back from this task.
 */
package app.bookmarks;

import app.bookmark.Bookmark;
import app.login.session.SessionManager;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

public final class FetchBookmarkByMediaTask implements Runnable {
    public final ConcreteMutableObservableFuture future;
    public final MicroServiceBookmarksRepository owner;
    public final String profileId;
    public final String mediaId;

    @Override
    public final void run() {
        try {
            ConcreteMutableObservableFuture target = future;
            SessionManager sessionManager = MicroServiceBookmarksRepository.getAccountManager(owner);
            MicroServiceBookmarksRepository.getSessionHolder(owner).getReady().block(5000L);
            // get(30000L) blocks this executor thread until the search and its mapping finish or
            // the bound is reached.
            Bookmark bookmark = (Bookmark) sessionManager.fetchSession(false).flatMap(new FindBookmarkByMediaQuery(this)).get(30000L);
            target.onResult(bookmark);
        } catch (Throwable e) {
            // Errors from the wait, the session fetch, the search or the cast all land in the
            // future instead of propagating.
            this.future.onResult(e);
        }
    }

    public FetchBookmarkByMediaTask(ConcreteMutableObservableFuture future, MicroServiceBookmarksRepository owner, String profileId, String mediaId) {
        this.future = future;
        this.owner = owner;
        this.profileId = profileId;
        this.mediaId = mediaId;
    }
}

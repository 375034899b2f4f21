/*
 * Executor task behind getBookmarks. After the ready wait it fetches a WebSession, flat-maps it
 * through ShowBookmarksQuery, and blocks for the resulting list of Bookmarks, which it hands to
 * the future. mediaId may be null here; the query turns that into a search without a show id.
 */
package app.bookmarks;

import app.login.session.SessionManager;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import java.util.List;

public final class FetchBookmarkListTask implements Runnable {
    public final ConcreteMutableObservableFuture future;
    public final MicroServiceBookmarksRepository owner;
    public final String profileId;
    public final String mediaId;

    @Override
    public final void run() {
        try {
            ConcreteMutableObservableFuture target = future;
            SessionManager sessionManager = MicroServiceBookmarksRepository.getAccountManager(owner);
            // The ready wait (5000L) precedes the session fetch, as in every task that reaches the
            // microservice.
            MicroServiceBookmarksRepository.getSessionHolder(owner).getReady().block(5000L);
            List bookmarks = (List) sessionManager.fetchSession(false).flatMap(new ShowBookmarksQuery(this)).get(30000L);
            target.onResult(bookmarks);
        } catch (Throwable e) {
            // Any Throwable, including a failed cast of the response to List, is delivered to the
            // future.
            this.future.onResult(e);
        }
    }

    public FetchBookmarkListTask(ConcreteMutableObservableFuture future, MicroServiceBookmarksRepository owner, String profileId, String mediaId) {
        this.future = future;
        this.owner = owner;
        this.profileId = profileId;
        this.mediaId = mediaId;
    }
}

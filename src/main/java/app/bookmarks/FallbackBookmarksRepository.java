/*
 * Each method builds a pair of zero-argument lambdas that capture this repository and the call's
 * arguments, then hands both to an inherited PlaybackDataSource helper. The one exception is
 * refreshBookmarks, which always goes to the web-service repository. updateBookmarks uses
 * loadPageThenRun because it returns nothing; the other methods use loadPageOrFallback and return
 * its future. The two static accessors are how the lambda classes reach the delegates.
 */
package app.bookmarks;

import app.jalreto.SettingsCache;
import app.bookmark.Bookmark;
import app.personalization2.PersonalizationRepository;
import app.playback.thumbs.PlaybackDataSource;
import app.observable.ObservableFuture;
import kotlin.Unit;
import java.util.List;

/**
 * Sends each BookmarkSource call to either the web-service BookmarksRepository or the
 * MicroServiceBookmarksRepository through the PlaybackDataSource helpers. Every call passes the same 2, so a
 * new method should pass it too.
 */
public final class FallbackBookmarksRepository extends PlaybackDataSource implements BookmarkSource {
    public final BookmarksRepository remoteBookmarks;
    public final MicroServiceBookmarksRepository microServiceBookmarks;

    @Override
    public ObservableFuture<List<Bookmark>> getBookmarks(String profileId) {
        return super.loadPageOrFallback(2, new GetBookmarksListFallbackLambda(this, profileId),
            new GetBookmarksListMicroServiceLambda(this, profileId));
    }

    @Override
    public ObservableFuture<Bookmark> getBookmarkItem(String id) {
        return super.loadPageOrFallback(2, new GetBookmarkItemFallbackLambda(this, id),
            new GetBookmarkItemMicroServiceLambda(this, id));
    }

    @Override
    public ObservableFuture<Unit> refreshBookmarks(String id) {
        // refreshBookmarks skips the helper. On success, ReloadBookmarksLambda calls
        // updateBookmarks(false) on this object, so that full update is routed by the helper like
        // any other updateBookmarks call.
        return this.remoteBookmarks.refreshBookmarks(id).doOnSuccess(new ReloadBookmarksLambda(this));
    }

    @Override
    public ObservableFuture<Bookmark> getBookmark(String id) {
        return super.loadPageOrFallback(2, new GetBookmarkFallbackLambda(this, id),
            new GetBookmarkMicroServiceLambda(this, id));
    }

    @Override
    public ObservableFuture<Bookmark> getBookmarkById(String id) {
        return super.loadPageOrFallback(2, new GetBookmarkByIdLambda(this, id),
            new GetBookmarkByIdMicroServiceLambda(this, id));
    }

    @Override
    public void updateBookmarks(boolean limited) {
        // loadPageThenRun suits this void method; the Unit results of the lambdas are not passed
        // back to the caller.
        super.loadPageThenRun(2, new UpdateBookmarksLambda(this, limited),
            new UpdateBookmarksMicroServiceLambda(this, limited));
    }

    @Override
    public ObservableFuture<Unit> syncWatching() {
        // On the web-service side this is BookmarksRepository.syncWatching, which deletes every
        // stored bookmark row on a new thread.
        return super.loadPageOrFallback(2, new FetchAllBookmarksLambda(this),
            new FetchAllBookmarksMicroServiceLambda(this));
    }

    public static final BookmarksRepository getRemoteBookmarks(FallbackBookmarksRepository repository) {
        return repository.remoteBookmarks;
    }

    public static final MicroServiceBookmarksRepository getMicroServiceBookmarks(FallbackBookmarksRepository repository) {
        return repository.microServiceBookmarks;
    }

    public FallbackBookmarksRepository(SettingsCache sessionProvider,
                                       PersonalizationRepository personalizationRepository,
                                       BookmarksRepository remoteBookmarks,
                                       MicroServiceBookmarksRepository microServiceBookmarks) {
        super(sessionProvider, personalizationRepository);
        this.remoteBookmarks = remoteBookmarks;
        this.microServiceBookmarks = microServiceBookmarks;
    }
}

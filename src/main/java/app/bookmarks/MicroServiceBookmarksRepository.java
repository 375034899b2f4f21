/*
 * Bookmark source backed by the bookmarks microservice. Each read method checks the account and
 * profile, creates a ConcreteMutableObservableFuture, runs a Fetch*Task on the executor that
 * blocks on the session and the search, and returns the future with a ClearCache* callback that
 * refreshes watch-next. updateBookmarks follows the same path but writes the feed into the
 * BookmarkDao, and syncWatching empties that DAO on a new thread. The static get* accessors are
 * how the task, query and handler classes reach the collaborators.
 */
package app.bookmarks;

import app.bookmark.Bookmark;
import app.bookmark.BookmarkDao;
import app.launcher.integration.HomeScreenIntegrator;
import app.login.session.SessionManager;
import app.playback.thumbs.CachedRepository;
import app.playback.thumbs.PlaybackController;
import app.playback.thumbs.ThumbsPlaybackCache;
import service.api.UserSession;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import com.ralrevex.horizongo.core.webservice.microservice.bookmarks.BookmarksMicroService;
import com.squareup.moshi.Moshi;

import java.util.List;
import java.util.concurrent.Executor;

public final class MicroServiceBookmarksRepository extends CachedRepository implements BookmarkSource {
    /**
     * Limits chosen by UpdateBookmarksTask: 100 when showAll is false, 30 when it is true.
     */
    static final int DEFAULT_LIMIT = 100;
    static final int DEFAULT_SHOW_ALL_LIMIT = 30;

    @Deprecated
    public static final Companion Companion = new Companion(null);

    /**
     * Collaborators are set once in the constructor and shared with tasks and callbacks; executor
     * runs every fetch and update task, but not the syncWatching clear.
     */
    public final BookmarksMicroService microService;
    public final SessionManager accountManager;
    public final UserSession profileManager;
    public final ThumbsPlaybackCache sessionHolder;
    public final HomeScreenIntegrator bookmarkCache;
    public final BookmarkDao bookmarkStore;
    public final Executor executor;

    public MicroServiceBookmarksRepository(
      BookmarksMicroService microService,
      SessionManager accountManager,
      UserSession profileManager,
      ThumbsPlaybackCache sessionHolder,
      HomeScreenIntegrator bookmarkCache,
      BookmarkDao bookmarkStore,
      Executor executor,
      Moshi moshi,
      PlaybackController playbackController
    ) {
        // moshi and playbackController are passed to CachedRepository and not kept here.
        super(moshi, playbackController);

        this.microService = microService;
        this.accountManager = accountManager;
        this.profileManager = profileManager;
        this.sessionHolder = sessionHolder;
        this.bookmarkCache = bookmarkCache;
        this.bookmarkStore = bookmarkStore;
        this.executor = executor;
    }

    /**
     * Static accessors used by the task, query and handler classes; each returns the field
     * unchanged.
     */
    public static final BookmarkDao getBookmarkStore(MicroServiceBookmarksRepository repository) {
        return repository.bookmarkStore;
    }

    public static final BookmarksMicroService getMicroService(MicroServiceBookmarksRepository repository) {
        return repository.microService;
    }

    public static final HomeScreenIntegrator getBookmarkCache(MicroServiceBookmarksRepository repository) {
        return repository.bookmarkCache;
    }

    public static final ThumbsPlaybackCache getSessionHolder(MicroServiceBookmarksRepository repository) {
        return repository.sessionHolder;
    }

    public static final SessionManager getAccountManager(MicroServiceBookmarksRepository repository) {
        return repository.accountManager;
    }

    /**
     * Final and initialised to true, so isActive always reports true.
     */
    public final boolean enabled = true;

    @Override
    public boolean isActive() {
        return enabled;
    }

    @Override
    public app.observable.ObservableFuture<Bookmark> getBookmarkItem(String mediaId) {
        // Anonymous accounts fail at once without touching the executor; the returned future
        // carries an IllegalStateException.
        if (accountManager.isAnonymous() == true) {
            return app.observable.ObservableFuture.Companion.failed(new IllegalStateException("Cannot fetch bookmark: you're anonymous"));
        }

        // profileId is read on the caller's thread and stored in the task, so the queued request
        // uses the profile current at call time.
        final String profileId = this.profileManager.getUserId();

        if (profileId != null) {
            final Executor executor = this.executor;

            ConcreteMutableObservableFuture future = new ConcreteMutableObservableFuture<>();
            executor.execute(new FetchBookmarkByIdTask(future, this, profileId, mediaId));
            // The caller receives what onComplete returns, with ClearCacheAfterBookmarkLoad
            // attached to refresh watch-next once the fetch completes.
            return future.onComplete(new ClearCacheAfterBookmarkLoad(this));
        }

        return app.observable.ObservableFuture.Companion.failed(new IllegalStateException("No profile ID available"));
    }

    @Override
    public app.observable.ObservableFuture<Bookmark> getBookmark(String mediaId) {
        if (accountManager.isAnonymous() == true) {
            return app.observable.ObservableFuture.Companion.failed(new IllegalStateException("No bookmarks: you're anonymous"));
        }

        final String profileId = profileManager.getUserId();

        if (profileId != null) {
            final Executor executor = this.executor;

            ConcreteMutableObservableFuture future = new ConcreteMutableObservableFuture<>();
            // ReplayBookmarkSearch sends a "replay" list and takes the first element, so a
            // successful result here may be null.
            executor.execute(new FetchBookmarkTask(future, this, profileId, mediaId));
            return future.onComplete(new ClearCacheAfterBookmarksLoad(this));
        }

        return app.observable.ObservableFuture.Companion.failed(new IllegalStateException("No bookmarks: you don't have a valid profile"));
    }

    @Override
    public app.observable.ObservableFuture<Bookmark> getBookmarkById(String mediaId) {
        if (accountManager.isAnonymous()) {
            return app.observable.ObservableFuture.Companion.failed(new IllegalStateException("Cannot fetch bookmark: you're anonymous"));
        }

        final String profileId = profileManager.getUserId();

        if (profileId != null) {
            final Executor executor = this.executor;

            ConcreteMutableObservableFuture future = new ConcreteMutableObservableFuture<>();
            // The query behind this task sends mediaId in a different search argument than
            // getBookmarkItem; like it, no match is an error.
            executor.execute(new FetchBookmarkByMediaTask(future, this, profileId, mediaId));
            return future.onComplete(new ClearCacheAfterBookmarkRead(this));
        }

        return app.observable.ObservableFuture.Companion.failed(new IllegalStateException("No profile ID available"));
    }

    @Override
    public app.observable.ObservableFuture<kotlin.Unit> syncWatching() {
        // Unlike the fetches, the clear runs on a fresh Thread rather than the executor, and no
        // refresh callback is attached.
        ConcreteMutableObservableFuture<kotlin.Unit> future = new ConcreteMutableObservableFuture<>();
        new Thread(new ClearCacheTask(future, this)).start();
        return future;
    }

    @Override
    public app.observable.ObservableFuture<kotlin.Unit> refreshBookmarks(String mediaId) {
        // Always fails with IllegalArgumentException whatever mediaId is; nothing is queued.
        return app.observable.ObservableFuture.Companion.failed(new IllegalArgumentException("createBookmarkForNextMediaItem cannot be created with microservices, use oesp instead"));
    }

    @Override
    public app.observable.ObservableFuture<List<Bookmark>> getBookmarks(String mediaId) {
        // Anonymous users and missing profiles get a successful empty list here, where the
        // single-bookmark methods fail instead.
        if (accountManager.isAnonymous()) {
            final List<Bookmark> empty = kotlin.collections.CollectionsKt.emptyList();
            return app.observable.ObservableFuture.Companion.of(empty);
        }

        String profileId = profileManager.getUserId();

        if (profileId != null) {
            Executor executor = this.executor;

            ConcreteMutableObservableFuture future = new ConcreteMutableObservableFuture<>();
            // mediaId may be null; ShowBookmarksQuery then sends null instead of a show-id list.
            executor.execute(new FetchBookmarkListTask(future, this, profileId, mediaId));
            return future.onComplete(new ClearCacheAfterListLoad(this));
        }

        final List<Bookmark> empty = kotlin.collections.CollectionsKt.emptyList();
        return app.observable.ObservableFuture.Companion.of(empty);
    }

    @Override
    public void updateBookmarks(boolean showAll) {
        // Anonymous users and missing profiles return silently, and no future is handed back.
        if (accountManager.isAnonymous()) {
            return;
        }

        String profileId = profileManager.getUserId();

        if (profileId != null) {
            final Executor executor = this.executor;

            ConcreteMutableObservableFuture future = new ConcreteMutableObservableFuture<>();
            executor.execute(new UpdateBookmarksTask(future, this, profileId, showAll));
            // On success StoreBookmarksHandler writes the feed into the BookmarkDao according to
            // showAll; on error LogErrorHandler only logs, leaving the stored bookmarks untouched.
            future.onSuccess(new StoreBookmarksHandler(this, showAll)).onError(new LogErrorHandler(this)).observe(app.observable.Markers.getFirst());
        }
    }

    public static final Companion getCompanion() {
        return Companion;
    }

    // Empty companion object of the repository.
    static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}

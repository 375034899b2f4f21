/*
 * Serves bookmarks and continue-watching data from the bookmarks web service. Several calls check
 * the session first: anonymous users get an empty result, or an error for removal, and no request
 * is made. Most other calls give a Runnable a fresh ConcreteMutableObservableFuture to complete
 * from another thread. Success callbacks then refresh the home-screen watch-next data or write
 * results through the BookmarkDao. updateBookmarks runs on its own single-thread executor,
 * syncWatching on a new thread, and the rest of the background work on the injected executor.
 */
package app.bookmarks;

import app.bookmark.Bookmark;
import app.bookmark.BookmarkDao;
import app.bookmark.BookmarkFeed;
import app.bookmark.DeleteBookmarkRequest;
import app.content.mapping.MediaRepository;
import app.continuewatching2.BookmarksFetchRunnable;
import app.continuewatching2.ContinueWatchingRepository;
import app.continuewatching2.FallbackCacheClearLambda;
import app.continuewatching2.FallbackResetStoreFlagLambda;
import app.launcher.integration.HomeScreenIntegrator;
import app.login.session.SessionManager;
import app.net.response.MiscUtils;
import app.net.response.WrappedIOException;
import app.playback.thumbs.CachedRepository;
import app.playback.thumbs.PlaybackController;
import app.playback.thumbs.ThumbsPlaybackCache;
import app.observable.Markers;
import app.observable.ObservableFuture;
import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import com.ralrevex.horizongo.core.webservice.BookmarksService;
import com.squareup.moshi.Moshi;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BookmarksRepository extends CachedRepository implements BookmarkSource, ContinueWatchingRepository {
    public final ThumbsPlaybackCache localStore;
    public final MediaRepository remoteStore;
    public final SessionManager sessionSource;
    public final Executor executor;
    public final BookmarksService bookmarksService;
    public final BookmarkDao bookmarkMapper;
    public final HomeScreenIntegrator watchingStore;
    /**
     * Created in the constructor and used only by updateBookmarks, so feed updates run one at a
     * time in the order they were requested.
     */
    public final ExecutorService updateExecutor;

    /**
     * These static accessors let helper tasks and lambdas in this package, such as
     * FetchContinueWatchingTask and ProcessContinueWatchingLambda, reach this repository's
     * dependencies.
     */
    public static final BookmarkDao getBookmarkMapper(BookmarksRepository repository) {
        return repository.bookmarkMapper;
    }

    public static final BookmarksService getBookmarksService(BookmarksRepository repository) {
        return repository.bookmarksService;
    }

    public static final HomeScreenIntegrator getWatchingStore(BookmarksRepository repository) {
        return repository.watchingStore;
    }

    public static final Moshi getMoshi(BookmarksRepository repository) {
        return repository.getMoshi();
    }

    public static final ThumbsPlaybackCache getLocalStore(BookmarksRepository repository) {
        return repository.localStore;
    }

    public static final PlaybackController getSession(BookmarksRepository repository) {
        return repository.getPlayer();
    }

    /**
     * getBookmark and getBookmarkById both delegate to getBookmarkItem, so all three share the
     * same fetch and the same watch-next refresh.
     */
    @Override
    public ObservableFuture<Bookmark> getBookmark(String contentId) {
        return this.getBookmarkItem(contentId);
    }

    @Override
    public ObservableFuture<Bookmark> getBookmarkById(String contentId) {
        return this.getBookmarkItem(contentId);
    }

    @Override
    public ObservableFuture<List<Bookmark>> getBookmarks(String profileId) {
        // An anonymous session gets an already completed empty list, with no loader scheduled and
        // no watch-next refresh.
        if (this.sessionSource.isAnonymous()) {
            List list = kotlin.collections.CollectionsKt.emptyList();
            return ObservableFuture.Companion.of(list);
        }
        Executor executor = this.executor;
        ConcreteMutableObservableFuture future = new ConcreteMutableObservableFuture<>();
        // BookmarkLoader is handed the future to complete; this method does not wait for it.
        executor.execute(new BookmarkLoader(future, this, profileId));
        // The watch-next refresh runs only after a successful load, and the caller receives the
        // future with that callback attached.
        return future.doOnSuccess(new OnBookmarksLoadedLambda(this));
    }

    @Override
    public ObservableFuture<Bookmark> getBookmarkItem(String path) {
        // A new WrappedIOException is made for each call and passed to BookmarkFetcher with the
        // future. Unlike getBookmarks, this call has no anonymous-session check.
        WrappedIOException thrown = new WrappedIOException();
        Executor executor = this.executor;
        ConcreteMutableObservableFuture future = new ConcreteMutableObservableFuture<>();
        executor.execute(new BookmarkFetcher(future, this, path, thrown));
        return future.doOnSuccess(new OnBookmarkSavedLambda(this));
    }

    @Override
    public ObservableFuture<Unit> refreshBookmarks(String profileId) {
        // Looks up the media details for the id, flatMaps the result through PauseBookmark, and
        // then runs ResetTracker on success, in that order.
        return this.remoteStore.getMediaItemDetails(profileId).flatMap(new PauseBookmark(this)).doOnSuccess(new ResetTracker(this));
    }

    @Override
    public void updateBookmarks(boolean limited) {
        if (this.sessionSource.isAnonymous()) {
            return;
        }

        // LinkedHashMap keeps insertion order, so the query is built as mode, sort, range.
        LinkedHashMap queryParams = new LinkedHashMap<>();
        MiscUtils.putIfAbsentNonNull(queryParams, "mode", "full");
        MiscUtils.putIfAbsentNonNull(queryParams, "sort", "lastUpdated|DESC");
        // limited=true asks for the range 1-30 and false asks for 1-100. The same flag later
        // decides how ProcessContinueWatchingLambda stores the feed.
        MiscUtils.putIfAbsentNonNull(queryParams, "range", limited ? "1-30" : "1-100");

        Executor executor = this.updateExecutor;
        ConcreteMutableObservableFuture future = new ConcreteMutableObservableFuture<>();
        executor.execute(new FetchContinueWatchingTask(future, this, queryParams));
        // Nothing is returned to the caller. A successful feed is stored through
        // ProcessContinueWatchingLambda, and a failure goes to LogBookmarkErrorLambda.
        future.onSuccess(new ProcessContinueWatchingLambda(this, limited))
                .onError(new LogBookmarkErrorLambda(this))
                .observe(Markers.getFirst());
    }

    @Override
    public ObservableFuture<Unit> syncWatching() {
        ConcreteMutableObservableFuture<Unit> future = new ConcreteMutableObservableFuture<>();
        // Each call starts a new thread. RefreshBookmarksTask deletes every stored bookmark row,
        // then completes the future with Unit or with the thrown error.
        new Thread(new RefreshBookmarksTask(future, this)).start();
        return future;
    }

    /**
     * Continue-watching from the bookmarks service, used when no microservice URL is set. The
     * limit is not sent, as in ContinueWatchingRepositoryImpl.
     */
    @Override
    public ObservableFuture<BookmarkFeed> getContinueWatching(int limit, Map<String, String> params, boolean clearCache) {
        if (this.sessionSource.isAnonymous()) {
            return ObservableFuture.Companion.of(new BookmarkFeed(kotlin.collections.CollectionsKt.emptyList()));
        }
        ConcreteMutableObservableFuture<BookmarkFeed> future = new ConcreteMutableObservableFuture<>();
        // clearCache goes to the success callback, not to the fetch itself.
        this.executor.execute(new BookmarksFetchRunnable(future, this, params, new WrappedIOException()));
        return future.onSuccess(new FallbackCacheClearLambda(this, clearCache));
    }

    @Override
    public ObservableFuture<Unit> removeBookmarks(List<Bookmark> bookmarks) {
        if (this.sessionSource.isAnonymous()) {
            return ObservableFuture.Companion.error(new IllegalStateException("Cannot remove bookmark: you're anonymous"));
        }
        // Only bookmarks with a non-null content ID are sent. If none has one, the delete request
        // still goes out with an empty list.
        List<String> ids = new ArrayList<>();
        for (Bookmark bookmark : bookmarks) {
            if (bookmark.getContentId() != null) {
                ids.add(bookmark.getContentId());
            }
        }
        return this.createRequest(Unit.class, this.bookmarksService.deleteBookmarks(new DeleteBookmarkRequest(ids, null, null, null)), null, null)
                .onSuccess(new FallbackResetStoreFlagLambda(this));
    }

    @Override
    public BookmarkFeed getContinueWatchingBlocking() {
        if (this.sessionSource.isAnonymous()) {
            return new BookmarkFeed(kotlin.collections.CollectionsKt.emptyList());
        }
        // Blocks the caller on get with a 30000 timeout argument. It passes 2 as the limit, an
        // empty parameter map and clearCache false.
        return this.getContinueWatching(2, new LinkedHashMap<>(), false).get(30000L);
    }

    public BookmarksRepository(BookmarksService bookmarksService,
                               SessionManager sessionSource, ThumbsPlaybackCache localStore,
                               MediaRepository remoteStore, Executor executor,
                               BookmarkDao bookmarkMapper, HomeScreenIntegrator watchingStore,
                               Moshi moshi, PlaybackController player) {
        super(moshi, player);
        this.bookmarksService = bookmarksService;
        this.sessionSource = sessionSource;
        this.localStore = localStore;
        this.remoteStore = remoteStore;
        this.executor = executor;
        this.bookmarkMapper = bookmarkMapper;
        this.watchingStore = watchingStore;
        // Each repository instance builds its own updater executor from BookmarkThreadFactory.
        this.updateExecutor = Executors.newSingleThreadExecutor(BookmarkThreadFactory.INSTANCE);
    }
}

/*
 * Fetches the continue-watching feed from the bookmarks service on a worker thread, filters it,
 * and completes a shared future. It waits for the local store to be ready, collects the station
 * ids blocked from play, then requests the feed with the given params and policy. Each bookmark is
 * checked against those ids and for playability. The bookmarks that pass become a new
 * BookmarkFeed; any Throwable goes to the same future instead.
 */
package app.continuewatching2;

import app.bookmark.Bookmark;
import app.bookmark.BookmarkFeed;
import app.drm.status.VodItem;
import app.net.response.DashUtils;
import app.net.response.MiscUtils;
import app.net.response.ResponseUtils;
import app.net.response.WrappedIOException;
import app.observable.ObservableFuture;
import app.settings.model.StationExclusion;
import app.bookmarks.BookmarksRepository;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import com.ralrevex.horizongo.core.webservice.BookmarksService;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class BookmarksFetchRunnable implements Runnable {
    /**
     * Receives either the filtered feed or the Throwable caught in run.
     */
    public final ConcreteMutableObservableFuture future;
    public final Map params;
    public final BookmarksRepository repository;
    public final WrappedIOException policy;

    @Override
    public final void run() {
        try {
            final ConcreteMutableObservableFuture future = this.future;
            // Exclusions are read from this same local store, so its readiness is awaited first,
            // bounded by block(5000L).
            BookmarksRepository.getLocalStore(this.repository).getReady().block(5000L);
            List<StationExclusion> list;
            try {
                list = (List<StationExclusion>) BookmarksRepository.getLocalStore(this.repository).cache.getChannelExclusions().get(30000L);
            }
            catch (Throwable t) {
                // A failed exclusions read is not fatal: with a null list no station is blocked
                // and the feed is still fetched.
                list = null;
            }
            final HashSet<String> set = new HashSet<String>();
            if (list != null) {
                for (StationExclusion stationExclusion : list) {
                    String stationId = null;
                    // areEqual with true treats a null disallowPlay as allowed, so only an
                    // explicit true blocks a station.
                    if (Intrinsics.areEqual(stationExclusion.getDisallowPlay(), true)) {
                        stationId = stationExclusion.getStationId();
                    }
                    if (stationId != null) {
                        set.add(stationId);
                    }
                }
            }
            final BookmarksService service = BookmarksRepository.getBookmarksService(this.repository);
            final Map map = this.params;
            // The caller's own params map goes through removeNullValues before it becomes the
            // request.
            MiscUtils.removeNullValues(map);
            final ObservableFuture createFuture = ResponseUtils.createFuture(service.getContinueWatching(map), BookmarkFeed.class, BookmarksRepository.getMoshi(this.repository), BookmarksRepository.getSession(this.repository), this.policy, false, null, null);
            // Waits up to get(30000L) for the parsed feed; a failure here is caught below and sent
            // to the future.
            final BookmarkFeed bookmarkFeed = (BookmarkFeed) createFuture.get(30000L);
            final Iterable iterable = bookmarkFeed.getBookmarks();
            final ArrayList<Object> list2 = new ArrayList<Object>();
            for (final Object next : iterable) {
                final Bookmark bookmark = (Bookmark)next;
                // A bookmark with no listing keeps b true and is always kept.
                boolean b = true;
                // Listings are kept only when playable and their station is not excluded
                if (bookmark.getListing() != null) {
                    final VodItem program = bookmark.getListing().getProgram();
                    Collection representations = null;
                    if (program != null) {
                        representations = DashUtils.getDashRepresentations(bookmark.getListing());
                    }
                    // A listing with a null program never gets representations and is dropped. So
                    // is one whose DASH representations are null or empty, or whose station id is
                    // in the blocked set.
                    if (representations == null || representations.isEmpty() || set.contains(bookmark.getListing().getStationId())) {
                        b = false;
                    }
                }
                if (b) {
                    list2.add(next);
                }
            }
            // The new feed keeps the surviving bookmarks in their original order.
            future.onResult((Object)new BookmarkFeed((List) list2));
        }
        catch (Throwable t2) {
            // Every Throwable, including a failed cast of the response, completes the future as an
            // error rather than escaping the runnable.
            this.future.onResult(t2);
        }
    }

    public BookmarksFetchRunnable(final ConcreteMutableObservableFuture future, final BookmarksRepository repository, final Map params, final WrappedIOException policy) {
        this.future = future;
        this.repository = repository;
        this.params = params;
        this.policy = policy;
    }
}

/*
 * Serves the continue-watching feed, and bookmark removal, for the signed-in profile through the
 * continue-watching microservice. getContinueWatching returns an empty feed for anonymous sessions
 * or a missing user id. Otherwise it combines the channel feed with channel exclusions, maps them
 * with the profile id, and may refresh watch-next through resultCache on success. removeBookmarks
 * turns bookmarks into two id lists for a delete request and calls updateBookmarks(false) on the
 * store once it succeeds. The static accessors let the callback classes reach the store and result
 * cache.
 */
package app.continuewatching2;

import app.jalreto.SettingsCache;
import app.bookmark.Bookmark;
import app.bookmark.BookmarkFeed;
import app.bookmark.model.DeleteContinueWatchingRequest;
import app.bookmarks.BookmarkSource;
import app.channels.ChannelRepository;
import app.drm.status.Listing;
import app.launcher.integration.HomeScreenIntegrator;
import app.login.session.SessionManager;
import app.observable.ObservableFuture;
import app.playback.thumbs.CachedRepository;
import app.playback.thumbs.PlaybackController;
import service.api.UserSession;

import com.ralrevex.horizongo.core.webservice.microservice.continuewatching.ContinueWatchingMicroService;
import com.squareup.moshi.Moshi;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ContinueWatchingRepositoryImpl extends CachedRepository implements ContinueWatchingRepository {
    /**
     * Set to true in the constructor and never changed, so isActive always reports true.
     */
    public final boolean enabled;
    public final ContinueWatchingMicroService microService;
    public final SessionManager session;
    public final BookmarkSource store;
    public final UserSession profileProvider;
    public final ChannelRepository requestFactory;
    public final SettingsCache configProvider;
    public final HomeScreenIntegrator resultCache;

    public ContinueWatchingRepositoryImpl(
            ContinueWatchingMicroService microService,
            BookmarkSource store,
            SessionManager session,
            UserSession profileProvider,
            ChannelRepository requestFactory,
            SettingsCache configProvider,
            HomeScreenIntegrator resultCache,
            Moshi moshi,
            PlaybackController playbackController) {
        super(moshi, playbackController);
        this.microService = microService;
        this.store = store;
        this.session = session;
        this.profileProvider = profileProvider;
        this.requestFactory = requestFactory;
        this.configProvider = configProvider;
        this.resultCache = resultCache;
        this.enabled = true;
    }

    @Override
    public boolean isActive() { return enabled; }

    @Override
    public ObservableFuture<BookmarkFeed> getContinueWatching(int limit, Map<String, String> params, boolean clearCache) {
        // Anonymous users get an empty feed from ObservableFuture.just without touching the
        // channel or exclusion sources.
        if (session.isAnonymous()) {
            return ObservableFuture.Companion.just(new BookmarkFeed(CollectionsKt.emptyList()));
        }

        String profileId = profileProvider.getUserId();
        if (profileId == null) {
            return ObservableFuture.Companion.just(new BookmarkFeed(CollectionsKt.emptyList()));
        }

        // Computed from a second isAnonymous() call, made after anonymous sessions have already
        // returned above.
        boolean includeAdult = !session.isAnonymous();

        ObservableFuture channelsFuture = requestFactory.getChannelFeed(includeAdult);
        ObservableFuture exclusionsFuture = configProvider.getChannelExclusions();

        // zip pairs the two sources, and ContinueWatchingFunction maps the pair with the profile
        // id captured here.
        ObservableFuture<BookmarkFeed> combined = ObservableFuture.Companion.zip(channelsFuture, exclusionsFuture)
                .map(new ContinueWatchingFunction(this, profileId));

        // The clearCache flag travels into the success callback, which refreshes watch-next only
        // when the flag is true.
        return combined.onSuccess(new CacheClearOnSuccessLambda(this, clearCache));
    }

    @Override
    public ObservableFuture<Unit> removeBookmarks(List<Bookmark> bookmarks) {
        if (session.isAnonymous()) {
            // Preconditions are reported as failed futures, not thrown, so callers see them on the
            // same path as request errors.
            return ObservableFuture.Companion.error(new IllegalStateException("Cannot remove bookmark: you're anonymous"));
        }
        String profileId = profileProvider.getUserId();
        if (profileId == null) {
            return ObservableFuture.Companion.error(new IllegalStateException("Cannot remove bookmark: no profileId found"));
        }

        // Each bookmark with a media item contributes its rootId, or its mediaGroupId when rootId
        // is null; one with neither adds nothing.
        List<Bookmark> vodBookmarks = new ArrayList();
        for (Bookmark obj : bookmarks) {
            if (obj.getMediaItem() != null) {
                vodBookmarks.add(obj);
            }
        }
        List<String> rootIds = new ArrayList();
        for (Bookmark bookmark : vodBookmarks) {
            String rootId = bookmark.getMediaItem() != null ? bookmark.getMediaItem().getRootId() : null;
            if (rootId == null) {
                rootId = bookmark.getMediaItem() != null ? bookmark.getMediaItem().getMediaGroupId() : null;
            }
            if (rootId != null) {
                rootIds.add(rootId);
            }
        }

        List<Bookmark> nonVodBookmarks = new ArrayList();
        for (Bookmark obj : bookmarks) {
            Bookmark it = obj;
            // Any bookmark with a listing, media item or recording qualifies, so one with a media
            // item lands in both lists. For example, a bookmark with only a media item whose
            // rootId is "r1" puts "r1" in both contentIds and rootIds.
            boolean hasNonVodContent = it.getListing() != null || it.getMediaItem() != null || it.getRecording() != null;
            if (hasNonVodContent) {
                nonVodBookmarks.add(obj);
            }
        }
        List<String> contentIds = new ArrayList();
        for (Bookmark bookmark : nonVodBookmarks) {
            // The first non-null of the listing root id, the media root id, then the recording's
            // thumbnail URL, title and channel name is used. If all are null, the bookmark adds
            // nothing.
            String contentId = null;
            Listing listing = bookmark.getListing();
            if (listing != null) {
                contentId = listing.getRootId();
            }
            if (null == contentId) {
                contentId = bookmark.getMediaItem() != null ? bookmark.getMediaItem().getRootId() : null;
            }
            if (null == contentId) {
                contentId = bookmark.getRecording() != null ? bookmark.getRecording().getThumbnailUrl() : null;
            }
            if (null == contentId) {
                contentId = bookmark.getRecording() != null ? bookmark.getRecording().getTitle() : null;
            }
            if (null == contentId) {
                contentId = bookmark.getRecording() != null ? bookmark.getRecording().getChannelName() : null;
            }
            if (contentId != null) {
                contentIds.add(contentId);
            }
        }

        // Duplicates are kept, and an empty bookmark list still sends a request with two empty
        // lists.
        DeleteContinueWatchingRequest deleteRequest = new DeleteContinueWatchingRequest(contentIds, rootIds);
        ObservableFuture<Unit> future = createRequest(
                Unit.class,
                microService.deleteContinueWatching(profileId, deleteRequest),
                null,
                null
        );

        // Only a successful delete reaches the store reset; a failed one leaves the store
        // untouched.
        return future.onSuccess(new ResetStoreFlagLambda(this));
    }

    @Override
    public BookmarkFeed getContinueWatchingBlocking() {
        if (session.isAnonymous()) {
            return new BookmarkFeed(CollectionsKt.emptyList());
        }
        // Uses a fixed limit of 2, no filters and no watch-next refresh, and blocks up to
        // get(30000L). The anonymous check here returns without building a future.
        return (BookmarkFeed) getContinueWatching(2, new LinkedHashMap(), false).get(30000L);
    }

    /**
     * Used by ResetStoreFlagLambda to reach the bookmark store; getResultCache serves
     * CacheClearOnSuccessLambda the same way.
     */
    public static final BookmarkSource getStore(ContinueWatchingRepositoryImpl $this) {
        return $this.store;
    }

    public static final ContinueWatchingMicroService getMicroService(ContinueWatchingRepositoryImpl $this) {
        return $this.microService;
    }

    public static final HomeScreenIntegrator getResultCache(ContinueWatchingRepositoryImpl $this) {
        return $this.resultCache;
    }

    public static final SettingsCache getConfigProvider(ContinueWatchingRepositoryImpl $this) {
        return $this.configProvider;
    }
}

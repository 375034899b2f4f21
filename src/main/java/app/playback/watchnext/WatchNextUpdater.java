package app.playback.watchnext;

import app.log.LogFacade;
import app.continuewatching2.ContinueWatchingRepository;
import app.watchlist2.WatchlistApi;
import app.bookmark.Bookmark;
import app.image.CatalogItem;
import app.channels.list.ChannelStreamItem;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Gathers continue-watching bookmarks and the watchlist, then completes the future with Unit on
 * success or with the thrown error.
 */
public final class WatchNextUpdater implements Runnable {
  public final ConcreteMutableObservableFuture future;
  public final WatchNextSync source;

  @Override
  public final void run() {
    try {
      ConcreteMutableObservableFuture future = this.future;

      List<Bookmark> bookmarks;
      // Each source fails on its own: the error is logged and CollectionsKt.emptyList() is used instead, so the
      // other source still reaches updateWatchNext.
      try {
        bookmarks = ((ContinueWatchingRepository) WatchNextSync.getPlaybackStore(this.source).get()).getContinueWatchingBlocking().getBookmarks();
      } catch (Throwable e) {
        LogFacade.error(e);
        bookmarks = CollectionsKt.emptyList();
      }

      List watchlistItems;
      try {
        // Blocking wait on the watchlist request, bounded by 30000L. Anything thrown here falls
        // into the catch below.
        Iterable items = (Iterable) WatchlistApi.DefaultImpls.getWatchListWithDefaults((WatchlistApi) WatchNextSync.getWatchlistStore(this.source).get(), 2, new LinkedHashMap<>(), false, 4, null).get(30000L);
        watchlistItems = new ArrayList<>();
        // Keep only watchlist items that are not already in continue watching
        for (Object element : items) {
          // Every element is cast to ChannelStreamItem. Any other item type throws, and the whole
          // watchlist takes the fallback.
          ChannelStreamItem item = (ChannelStreamItem) element;
          boolean inContinueWatching = false;
          for (Bookmark bookmark : bookmarks) {
            CatalogItem mediaItem = bookmark.getMediaItem();
            // A bookmark matches when its media item's root id equals the watchlist key. Bookmarks
            // without a media item never match. Cost is bookmarks × items comparisons.
            if (Intrinsics.areEqual(mediaItem != null ? mediaItem.getRootId() : null, item.getKey())) {
              inContinueWatching = true;
              break;
            }
          }

          if (!inContinueWatching) {
            watchlistItems.add(element);
          }
        }
      } catch (Throwable e) {
        LogFacade.error(e);
        watchlistItems = CollectionsKt.emptyList();
      }

      this.source.updateWatchNext(bookmarks, watchlistItems);
      future.onResult(Unit.INSTANCE);
    } catch (Throwable e) {
      // Failures outside the per-source catches, such as from updateWatchNext, complete the future
      // with the error.
      this.future.onResult(e);
    }
  }

  public WatchNextUpdater(ConcreteMutableObservableFuture future, WatchNextSync source) {
    this.future = future;
    this.source = source;
  }
}

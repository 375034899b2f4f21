/*
 * Picks the media item to play for a media group by combining locally stored bookmarks with the
 * group's items or seasons. loadSource is the entry point: it reads the group's bookmarks and
 * hands them to OrderedSourceLoader, which calls either loadSeasonsFromBookmarks for cleanly
 * numbered seasons or loadBookmarked for a flat item list. The season path may fill its own
 * mutable future asynchronously.
 */
package app.content.mapping;

import app.observable.Markers;
import app.observable.ObservableFuture;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import app.common.data.ParcelableList;
import app.bookmarks.BookmarkSource;
import app.bookmark.Bookmark;
import app.media.detail.DetailMediaGroup;
import app.media.detail.SeriesMap;
import app.image.MediaItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MediaLoader {
   public final MediaRepository mediaSource;
   public final BookmarkSource localStore;

   public MediaLoader(MediaRepository mediaSource, BookmarkSource localStore) {
      this.mediaSource = mediaSource;
      this.localStore = localStore;
   }

   public final ObservableFuture<MediaItem> loadBookmarked(List<Bookmark> bookmarks, DetailMediaGroup group) {
      // Only the first bookmark counts; with none, the item id is null and completed is false, so
      // NextEpisodeLoader plays the first non-trailer item.
      Bookmark bookmark = CollectionsKt.firstOrNull(bookmarks);
      String mediaItemId = bookmark != null ? bookmark.getMediaItemId() : null;
      boolean completed = bookmark != null && bookmark.getCompleted();
      return this.mediaSource.getMediaItemsByGroup(group.getId(), null).flatMap(new NextEpisodeLoader(this, mediaItemId, completed));
   }

   /**
    * Wraps the item with ObservableFuture.Companion.of; a null item throws IllegalStateException
    * synchronously.
    */
   public final ObservableFuture<MediaItem> loadItemOrFail(MediaItem item) {
      if (item != null) {
         ObservableFuture result = ObservableFuture.Companion.of(item);
         if (result != null) {
            return result;
         }
      }
      throw new IllegalStateException("No media item found");
   }

   public final ObservableFuture<MediaItem> loadSeasonItems(SeriesMap season) {
      return this.mediaSource.getSeasonItems(season.getId()).flatMap(FirstEpisodeMapper.INSTANCE);
   }

   /**
    * Seasons must be non-empty and, when called from OrderedSourceLoader, are already sorted so
    * that index 0 is the lowest-numbered season.
    */
   public final ObservableFuture<MediaItem> loadSeasonsFromBookmarks(List<Bookmark> bookmarks, List<SeriesMap> seasons) {
      if (seasons.isEmpty()) {
         throw new IllegalStateException("Got an empty list of seasons");
      }
      if (bookmarks.isEmpty()) {
         return this.loadSeasonItems(seasons.get(0));
      }
      Bookmark lastBookmark = CollectionsKt.first(bookmarks);
      // An unfinished last bookmark resumes its own item, using the embedded item when present and
      // otherwise fetching it by id.
      if (!lastBookmark.getCompleted()) {
         ObservableFuture result;
         if (lastBookmark.getMediaItem() != null) {
            MediaItem item = lastBookmark.getMediaItem();
            result = ObservableFuture.Companion.of(item);
         } else {
            if (lastBookmark.getMediaItemId() == null) {
               throw new IllegalStateException("The last bookmark does not have any associated media items");
            }
            result = this.mediaSource.getMediaItem(lastBookmark.getMediaItemId()).flatMap(MediaItemResultMapper.INSTANCE);
         }
         return result;
      }
      MediaItem lastItem = lastBookmark.getMediaItem();
      // A completed bookmark whose item is missing or has no parent id starts over at the first
      // season's first episode.
      if ((lastItem != null ? lastItem.getParentId() : null) == null) {
         return this.loadSeasonItems(seasons.get(0));
      }
      ConcreteMutableObservableFuture<MediaItem> future = new ConcreteMutableObservableFuture<>();
      MediaRepository mediaSource = this.mediaSource;
      String mediaItemId = lastBookmark.getMediaItemId();
      if (mediaItemId == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      // Success completes the future with the next episode, while failure goes to SeasonLoadChain,
      // which falls back to the first season, so the returned future settles either way.
      mediaSource.getMediaItemDetails(mediaItemId).onSuccess(new FutureCompleter(future)).onError(new SeasonLoadChain(this, seasons, future)).observe(Markers.getFirst());
      return future;
   }

   public final ObservableFuture<MediaItem> loadSource(DetailMediaGroup group) {
      ParcelableList<SeriesMap> seriesLinks = group.getSeriesLinks();
      return this.localStore.getBookmarks(group.getId()).flatMap(new OrderedSourceLoader(this, seriesLinks, group));
   }
}

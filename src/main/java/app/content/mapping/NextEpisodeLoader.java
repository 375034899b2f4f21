/*
 * Chooses, from a media group's item list, the item to play given a bookmarked item id and whether
 * that item was finished. Trailers are skipped when searching, and any case with no usable match
 * falls back to the first non-trailer item; loadItemOrFail wraps the choice and throws when it is
 * null.
 */
package app.content.mapping;

import app.observable.ObservableFuture;

import app.image.MediaItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

public final class NextEpisodeLoader extends Lambda<ObservableFuture<MediaItem>> implements Function1<List<? extends MediaItem>, ObservableFuture<MediaItem>> {
   public final boolean goToNext;
   public final String mediaGroupId;
   public final MediaLoader repository;

   public NextEpisodeLoader(MediaLoader repository, String mediaGroupId, boolean goToNext) {
      super(1);
      this.repository = repository;
      this.mediaGroupId = mediaGroupId;
      this.goToNext = goToNext;
   }

   @Override
   public final ObservableFuture<MediaItem> invoke(List<? extends MediaItem> items) {
      // mediaGroupId holds the bookmarked item id and goToNext holds its completed flag, as
      // MediaLoader.loadBookmarked passes them.
      String mediaGroupId = this.mediaGroupId;
      MediaItem firstPlayable = null;
      // Without a bookmarked id there is nothing to match, so the first non-trailer item is
      // played; a list holding only trailers throws.
      if (mediaGroupId == null) {
         MediaLoader repository = this.repository;
         Iterator<? extends MediaItem> iterator = items.iterator();
         while (iterator.hasNext()) {
            MediaItem item = iterator.next();
            if (!Intrinsics.areEqual(item.getMediaType(), "Trailer")) {
               firstPlayable = item;
               break;
            }
         }
         return repository.loadItemOrFail(firstPlayable);
      }
      Iterator<? extends MediaItem> iterator = items.iterator();
      // index ends at the position of the first non-trailer item with the bookmarked id, or at -1
      // when none matches.
      int index = 0;
      while (true) {
         if (!iterator.hasNext()) {
            index = -1;
            break;
         }
         MediaItem item = iterator.next();
         if (Intrinsics.areEqual(item.getId(), this.mediaGroupId) && !Intrinsics.areEqual(item.getMediaType(), "Trailer")) {
            break;
         }
         index++;
      }
      ObservableFuture<MediaItem> result;
      if (index < 0) {
         MediaLoader repository = this.repository;
         Iterator<? extends MediaItem> fallbackIterator = items.iterator();
         while (fallbackIterator.hasNext()) {
            MediaItem item = fallbackIterator.next();
            if (!Intrinsics.areEqual(item.getMediaType(), "Trailer")) {
               firstPlayable = item;
               break;
            }
         }
         result = repository.loadItemOrFail(firstPlayable);
      } else if (this.goToNext) {
         // For a finished bookmark the following item is played: with items [t, e1, e2] where t is
         // a trailer, id e1 gives index 1 and plays e2, while id e2 gives 3, which equals the size
         // and wraps to e1.
         int nextIndex = index + 1;
         if (nextIndex < items.size()) {
            result = this.repository.loadItemOrFail(items.get(nextIndex));
         } else {
            MediaLoader repository = this.repository;
            Iterator<? extends MediaItem> fallbackIterator = items.iterator();
            while (fallbackIterator.hasNext()) {
               MediaItem item = fallbackIterator.next();
               if (!Intrinsics.areEqual(item.getMediaType(), "Trailer")) {
                  firstPlayable = item;
                  break;
               }
            }
            result = repository.loadItemOrFail(firstPlayable);
         }
      } else {
         // For an unfinished bookmark the matched item itself is resumed.
         result = this.repository.loadItemOrFail(items.get(index));
      }
      return result;
   }
}

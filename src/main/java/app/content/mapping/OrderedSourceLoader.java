/*
 * Receives a group's bookmarks and decides whether to load by season or from the group's flat item
 * list. Seasons are used only when series links exist and every one carries a number below 999;
 * they are then sorted ascending and passed to MediaLoader.loadSeasonsFromBookmarks, and otherwise
 * MediaLoader.loadBookmarked uses the group.
 */
package app.content.mapping;

import app.observable.ObservableFuture;

import app.common.data.ParcelableList;
import app.bookmark.Bookmark;
import app.media.detail.DetailMediaGroup;
import app.media.detail.SeriesMap;
import app.image.MediaItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class OrderedSourceLoader extends Lambda implements Function1 {
   public final DetailMediaGroup defaultItems;
   public final MediaLoader repository;
   public final ParcelableList sourceItems;

   public OrderedSourceLoader(MediaLoader repository, ParcelableList sourceItems, DetailMediaGroup defaultItems) {
      super(1);
      this.repository = repository;
      this.sourceItems = sourceItems;
      this.defaultItems = defaultItems;
   }

   public final ObservableFuture<MediaItem> invoke(List<Bookmark> bookmarks) {
      ParcelableList seriesLinks = this.sourceItems;
      if (seriesLinks != null) {
         boolean isCollection = seriesLinks instanceof Collection;
         // seasons without a number, or numbered 999 and up, cannot be ordered
         boolean hasUnorderedSeason = false;
         // For an empty collection the loop is skipped and hasUnorderedSeason stays false, so the
         // empty sorted list reaches loadSeasonsFromBookmarks, which throws.
         if (!isCollection || !seriesLinks.isEmpty()) {
            Iterator iterator = seriesLinks.iterator();
            while (iterator.hasNext()) {
               SeriesMap season = (SeriesMap) iterator.next();
               if (season.getSeriesNumber() == null || season.getSeriesNumber().intValue() >= 999) {
                  hasUnorderedSeason = true;
                  break;
               }
            }
         }
         if (!hasUnorderedSeason) {
            // Seasons numbered [3, 1, 2] become [1, 2, 3], so index 0 in MediaLoader is season 1;
            // numbers [1, null] take the flat path instead.
            List sortedSeasons = CollectionsKt.sortedWith((Iterable) this.sourceItems, (Comparator) new SeasonPriorityComparator());
            return this.repository.loadSeasonsFromBookmarks(bookmarks, sortedSeasons);
         }
      }
      return this.repository.loadBookmarked(bookmarks, this.defaultItems);
   }

   /**
    * Untyped bridge used by the function interface; it casts its argument to List and calls the
    * typed overload.
    */
   @Override
   public Object invoke(Object o) {
      return invoke((List) o);
   }
}

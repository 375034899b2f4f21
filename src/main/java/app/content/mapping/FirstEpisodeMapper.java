/*
 * Turns a season's item list into a future of its lowest-numbered episode, failing when the list
 * is empty.
 */
package app.content.mapping;

import app.observable.ObservableFuture;

import app.image.MediaItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Comparator;
import java.util.List;

public final class FirstEpisodeMapper extends Lambda<ObservableFuture<MediaItem>> implements Function1<List<? extends MediaItem>, ObservableFuture<MediaItem>> {
   public static final FirstEpisodeMapper INSTANCE = new FirstEpisodeMapper();

   public FirstEpisodeMapper() {
      super(1);
   }

   @Override
   public final ObservableFuture<MediaItem> invoke(List<? extends MediaItem> items) {
      // Sorting with EpisodeOrderComparator puts items with no episode number first, so such an
      // item is chosen over episode 1; for numbers [3, 1, 2] the pick is 1.
      MediaItem firstEpisode = (MediaItem) CollectionsKt.firstOrNull(CollectionsKt.sortedWith((Iterable) items, (Comparator) new EpisodeOrderComparator()));
      if (firstEpisode == null) {
         throw new IllegalStateException("Loaded season has no first episode");
      }
      return ObservableFuture.Companion.of(firstEpisode);
   }
}

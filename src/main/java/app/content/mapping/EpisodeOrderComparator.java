/*
 * Orders media items by series episode number ascending, with compareValues placing items that
 * lack a number before all numbered ones.
 */
package app.content.mapping;

import app.image.MediaItem;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class EpisodeOrderComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T first, T second) {
      return ComparisonsKt.compareValues(((MediaItem) first).getSeriesEpisodeNumber(), ((MediaItem) second).getSeriesEpisodeNumber());
   }
}

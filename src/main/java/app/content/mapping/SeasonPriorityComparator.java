/*
 * Sorts seasons by series number ascending; compareValues puts a season with no number before
 * every numbered one.
 */
package app.content.mapping;

import app.media.detail.SeriesMap;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class SeasonPriorityComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T first, T second) {
      return ComparisonsKt.compareValues(((SeriesMap) first).getSeriesNumber(), ((SeriesMap) second).getSeriesNumber());
   }
}

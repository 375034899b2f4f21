/*
 * Comparator that orders SeriesMap entries by series number. compareValues places null numbers
 * before non-null ones.
 */
package app.vod.player;

import app.media.detail.SeriesMap;

import java.util.Comparator;

public final class SeasonNumberComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T other) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((SeriesMap) t).getSeriesNumber(), ((SeriesMap) other).getSeriesNumber());
    }
}

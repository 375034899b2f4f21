/*
 * Each element is cast to Calendar, so any other type throws ClassCastException when compared.
 */
package app.schedule2;

import kotlin.comparisons.ComparisonsKt;

import java.util.Calendar;
import java.util.Comparator;

/** Orders calendars by their distance in time from the target. */
public final class CalendarDistanceComparator<T> implements Comparator<T> {

    public final Calendar target;

    public CalendarDistanceComparator(Calendar target) {
        this.target = target;
    }

    @Override
    public final int compare(T first, T second) {
        // Example: target 1000 ms, first 900, second 1200 gives 100 against 200, so first sorts
        // ahead. Equal distances on opposite sides compare equal.
        return ComparisonsKt.compareValues(
                Math.abs(target.getTimeInMillis() - ((Calendar) first).getTimeInMillis()),
                Math.abs(target.getTimeInMillis() - ((Calendar) second).getTimeInMillis())
        );
    }
}

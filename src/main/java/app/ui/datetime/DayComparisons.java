/*
 * Day-level date checks against the clock from a TimeProvider, plus joining a count to a label
 * with a space. isToday, isYesterday and isTomorrow each take the provider's current calendar,
 * shift it by the needed days, and compare it with isSameDay.
 */
package app.ui.datetime;

import app.timesync.TimeProvider;

import java.util.Calendar;

public final class DayComparisons {
    public static final String formatCountLabel(long count, String label) {
        return joinCountAndLabel(count, label);
    }

    public static final String joinCountAndLabel(long count, String label) {
        return count + " " + label;
    }

    public static final boolean isYesterday(Calendar calendar, TimeProvider provider) {
        Calendar calendarMillis = provider.currentCalendar();
        // Field 6 is Calendar.DAY_OF_YEAR and add rolls across the year boundary, so on 1 January
        // this becomes 31 December of the previous year and isSameDay still matches.
        calendarMillis.add(6, -1);
        return isSameDay(calendar, calendarMillis);
    }

    // Same year and same day of year.
    public static final boolean isSameDay(Calendar calendar, Calendar calendar2) {
        return calendar.get(1) == calendar2.get(1) && calendar.get(6) == calendar2.get(6);
    }

    public static final boolean isTomorrow(Calendar calendar, TimeProvider provider) {
        Calendar calendarMillis = provider.currentCalendar();
        calendarMillis.add(6, 1);
        return isSameDay(calendar, calendarMillis);
    }

    public static final boolean isToday(Calendar calendar, TimeProvider provider) {
        return isSameDay(calendar, provider.currentCalendar());
    }
}

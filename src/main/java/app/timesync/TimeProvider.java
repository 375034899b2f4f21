/*
 * Clock abstraction that gives the current time as millis or a Calendar and converts millis to a
 * Calendar. It classifies a start–end window against now and triggers a server time refresh.
 * TimeProviderDefaults builds isWithinRange on compareWithNow.
 */
package app.timesync;

import java.util.Calendar;

public interface TimeProvider {

    final class TimeProviderMarker {
        public static final TimeProviderMarker INSTANCE = new TimeProviderMarker();
    }

    Calendar currentCalendar();

    long nowMillis();

    Calendar calendarAt(long v);

    int compareWithNow(Long start, Long end);

    boolean isWithinRange(Long start, Long end);

    void requestTime(String timeKey);

    final class TimeProviderDefaults {
        public static boolean isWithinRange(TimeProvider timeProvider, Long start, Long end) {
            // Null bounds give a nonzero result, so an unknown window counts as not in range.
            return timeProvider.compareWithNow(start, end) == 0;
        }
    }

    // forces initialization of the marker class together with the interface
    static final boolean initialized = TimeProviderMarker.INSTANCE != null;

}

/*
 * Turns calendars, dates and millisecond spans into display strings: relative day labels,
 * countdowns, elapsed-time phrases, durations and fixed date patterns. The formatters sit in
 * static fields that are null until refreshFormats builds them for the default locale. Each
 * formatting method other than formatDaysLeft reaches refreshFormats first, so a locale change
 * takes effect on the next call. Today, yesterday and tomorrow are checked through DayComparisons
 * against the TimeProvider before any pattern is used. All calls share the formatters and the
 * scratch Date in now, and each call changes them.
 */
package app.ui.datetime;

import app.R;
import android.content.Context;
import android.content.res.Resources;

import app.timesync.TimeProvider;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class TimeFormatter {
    public static SimpleDateFormat compactDateFormat;
    /**
     * The locale the formatters were last built for; null until the first refreshFormats call.
     */
    public static Locale currentLocale;
    public static SimpleDateFormat dateTimeFormat;
    public static SimpleDateFormat dayMonthLongFormat;
    public static SimpleDateFormat dayMonthShortFormat;
    public static SimpleDateFormat fullWeekdayDateFormat;
    public static final TimeFormatter INSTANCE = new TimeFormatter();
    /**
     * Scratch Date that the format* methods overwrite with the calendar's millis before
     * formatting, so its value only holds within one call.
     */
    public static final Date now = new Date();
    public static SimpleDateFormat shortDateFormat;
    public static SimpleDateFormat timeOfDayFormat;
    public static SimpleDateFormat weekdayDateFormat;

    // Uses false for the flag when bit 8 of the mask is set.
    public static CharSequence formatRelativeDate(Resources resources, Calendar calendar, TimeProvider timeProvider, boolean shortMonth, int mask, Object obj) {
        if ((mask & 8) != 0) {
            shortMonth = false;
        }
        return formatRelativeDate(resources, calendar, timeProvider, shortMonth);
    }

    // Uses true for the flag when bit 8 of the mask is set.
    public static String formatRelativeDateTime$default(Resources resources, Calendar calendar, TimeProvider timeProvider, boolean showToday, int mask, Object obj) {
        if ((mask & 8) != 0) {
            showToday = true;
        }
        return formatRelativeDateTime(resources, calendar, timeProvider, showToday);
    }

    // Rebuilds the formatters whenever the default locale has changed.
    public final void refreshFormats() {
        Locale deviceLocale = Locale.getDefault();
        // Intrinsics.areEqual accepts the initial null, so the first call always builds every
        // formatter; later calls with the same locale return at once.
        if (!Intrinsics.areEqual(currentLocale, deviceLocale)) {
            currentLocale = deviceLocale;
            SimpleDateFormat createFormat = new SimpleDateFormat("HH:mm", deviceLocale);
            timeOfDayFormat = createFormat;
            SimpleDateFormat createFormat2 = new SimpleDateFormat("yyyyMMdd", deviceLocale);
            compactDateFormat = createFormat2;
            SimpleDateFormat createFormat3 = new SimpleDateFormat("dd/MM/yyyy", deviceLocale);
            shortDateFormat = createFormat3;
            new SimpleDateFormat("EEE dd MMM yyyy", deviceLocale);
            dayMonthLongFormat = new SimpleDateFormat("d MMMM", deviceLocale);
            dayMonthShortFormat = new SimpleDateFormat("d MMM", deviceLocale);
            dateTimeFormat = new SimpleDateFormat("EEE dd MMM, HH:mm", deviceLocale);
            weekdayDateFormat = new SimpleDateFormat("EEE dd MMM", deviceLocale);
            fullWeekdayDateFormat = new SimpleDateFormat("EEEE d MMM", deviceLocale);
        }
    }

    /**
     * Uses the today, yesterday or tomorrow string when one applies, otherwise the full weekday
     * name, day number and abbreviated month.
     */
    public static final CharSequence formatDayLabel(Resources resources, Calendar calendar, TimeProvider timeProvider) {
        String string;
        INSTANCE.refreshFormats();
        if (DayComparisons.isToday(calendar, timeProvider)) {
            string = resources.getString(R.string.general_label_today);
        } else if (DayComparisons.isYesterday(calendar, timeProvider)) {
            string = resources.getString(R.string.general_label_yesterday);
        } else if (DayComparisons.isTomorrow(calendar, timeProvider)) {
            string = resources.getString(R.string.general_label_tomorrow);
        } else {
            SimpleDateFormat simpleDateFormat = fullWeekdayDateFormat;
            if (simpleDateFormat != null) {
                // setCalendar makes the formatter print fields in this calendar's time zone rather
                // than the device default.
                simpleDateFormat.setCalendar(calendar);
                string = simpleDateFormat.format(calendar.getTime());
            } else {
                throw null;
            }
        }
        return string;
    }

    /**
     * Counts whole days from the system clock, not from a TimeProvider; DAYS.convert truncates, so
     * 36 hours left gives 1 and 20 hours gives 0.
     */
    public static final String formatDaysLeft(Context context, Calendar calendar) {
        long time = new Date().getTime();
        long convert = TimeUnit.DAYS.convert(calendar.getTimeInMillis() - time, TimeUnit.MILLISECONDS);
        int days = (int) convert;
        String dayCount = String.valueOf(convert);
        // Only 1 to 13 days produce text; zero, negative counts and 14 or more return null.
        if (days == 1) {
            return context.getString(R.string.recordings_one_day_left);
        }
        if (2 <= days && 13 >= days) {
            return context.getString(R.string.recordings_days_left, dayCount);
        }
        return null;
    }

    /**
     * Formats as [-][h:]mm:ss, dropping sub-second remainders; null gives "". For 3,725,000 ms:
     * 3725 s, then 62 min and 5 s, then 1 h and 2 min, giving "1:02:05"; 65,000 ms gives "01:05"
     * with no hour part.
     */
    public static final String formatDuration(Long millis) {
        String formatted;
        INSTANCE.refreshFormats();
        if (millis == null) {
            formatted = "";
        } else {
            // The sign is recorded first and only the magnitude is split, so -5,000 ms becomes
            // "-00:05".
            boolean negative = millis.longValue() < 0;
            long totalSeconds = TimeUnit.SECONDS.convert(Math.abs(millis.longValue()), TimeUnit.MILLISECONDS);
            long zero = 0;
            long totalMinutes = totalSeconds / 60;
            long seconds = totalSeconds - (totalMinutes * 60);
            long hours = totalMinutes / 60;
            long minutes = totalMinutes - (60 * hours);
            StringBuilder sb = new StringBuilder(9);
            if (negative) {
                sb.append('-');
            }
            if (hours > zero) {
                sb.append(hours);
                sb.append(':');
            }
            appendTwoDigits(sb, minutes);
            sb.append(':');
            appendTwoDigits(sb, seconds);
            formatted = sb.toString();
        }
        return formatted;
    }

    /**
     * Adds a leading zero only below 10; minutes and seconds from formatDuration are 0 to 59, so
     * they always come out as two digits.
     */
    public static final StringBuilder appendTwoDigits(StringBuilder sb, long value) {
        INSTANCE.refreshFormats();
        if (value < 10) {
            sb.append('0');
        }
        sb.append(value);
        return sb;
    }

    /**
     * Uses the same day labels as formatDayLabel; other dates show day and month only, and
     * shortMonth picks the abbreviated month over the full name.
     */
    public static final CharSequence formatRelativeDate(Resources resources, Calendar calendar, TimeProvider timeProvider, boolean shortMonth) {
        INSTANCE.refreshFormats();
        if (DayComparisons.isToday(calendar, timeProvider)) {
            return resources.getString(R.string.general_label_today);
        }
        if (DayComparisons.isYesterday(calendar, timeProvider)) {
            return resources.getString(R.string.general_label_yesterday);
        }
        if (DayComparisons.isTomorrow(calendar, timeProvider)) {
            return resources.getString(R.string.general_label_tomorrow);
        }
        SimpleDateFormat simpleDateFormat = shortMonth ? dayMonthShortFormat : dayMonthLongFormat;
        if (simpleDateFormat != null) {
            simpleDateFormat.setCalendar(calendar);
            return simpleDateFormat.format(calendar.getTime());
        }
        throw null;
    }

    /**
     * Gives "label, HH:mm" for yesterday and tomorrow, and for today when showToday is true; with
     * it false, today shows only the time. Any other day returns the weekday, date and time
     * pattern at once.
     */
    public static final String formatRelativeDateTime(Resources resources, Calendar calendar, TimeProvider timeProvider, boolean showToday) {
        INSTANCE.refreshFormats();
        StringBuilder sb = new StringBuilder();
        if (DayComparisons.isToday(calendar, timeProvider)) {
            if (showToday) {
                sb.append(resources.getString(R.string.general_label_today));
            }
        } else if (DayComparisons.isYesterday(calendar, timeProvider)) {
            sb.append(resources.getString(R.string.general_label_yesterday));
        } else if (!DayComparisons.isTomorrow(calendar, timeProvider)) {
            SimpleDateFormat simpleDateFormat = dateTimeFormat;
            if (simpleDateFormat != null) {
                simpleDateFormat.setCalendar(calendar);
                return simpleDateFormat.format(calendar.getTime());
            }
            throw null;
        } else {
            sb.append(resources.getString(R.string.general_label_tomorrow));
        }
        // The separator is added only after a label, so a hidden today label leaves no leading
        // comma.
        if (sb.length() > 0) {
            sb.append(", ");
        }
        SimpleDateFormat simpleDateFormat2 = timeOfDayFormat;
        if (simpleDateFormat2 != null) {
            simpleDateFormat2.setCalendar(calendar);
            sb.append(simpleDateFormat2.format(calendar.getTime()));
            return sb.toString();
        }
        throw null;
    }

    /**
     * Picks the unit by size: an absolute end date from seven days, whole days from two days,
     * hours from one hour, otherwise minutes. Each count rounds up on any remainder.
     */
    public static final String formatTimeRemaining(Context context, long remainingMillis) {
        INSTANCE.refreshFormats();
        if (remainingMillis >= 604800000) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(calendar.getTimeInMillis() + remainingMillis);
            return context.getString(R.string.detail_label_available_until) + " " + formatDate(calendar);
        } else if (remainingMillis >= 172800000) {
            int n_days_remaining = R.string.continue_watching_label_n_days_remaining;
            Object[] dayArgs = new Object[1];
            long days = remainingMillis / 86400000L;
            // Two days plus 1 ms reports 3; exactly 48 hours reports 2.
            if (remainingMillis % 86400000L > 0) {
                days++;
            }
            dayArgs[0] = Long.valueOf(days);
            return context.getString(n_days_remaining, Arrays.copyOf(dayArgs, dayArgs.length));
        } else if (remainingMillis >= 3600000) {
            int n_hours_remaining = R.string.continue_watching_label_n_hours_remaining;
            Object[] hourArgs = new Object[1];
            long hours = remainingMillis / 3600000;
            if (remainingMillis % 3600000 > 0) {
                hours++;
            }
            hourArgs[0] = Long.valueOf(hours);
            return context.getString(n_hours_remaining, Arrays.copyOf(hourArgs, hourArgs.length));
        } else {
            int n_minutes_remaining = R.string.continue_watching_label_n_minutes_remaining;
            Object[] minuteArgs = new Object[1];
            long minutes = remainingMillis / 60000L;
            // 30 s reports 1 and zero reports 0; a negative span gives zero or a negative count,
            // because its remainder is never positive.
            if (remainingMillis % 60000L > 0) {
                minutes++;
            }
            minuteArgs[0] = Long.valueOf(minutes);
            return context.getString(n_minutes_remaining, Arrays.copyOf(minuteArgs, minuteArgs.length));
        }
    }

    /**
     * Measures elapsed time from the device clock in widening bands; counts are truncated and
     * joined to their label by formatCountLabel.
     */
    public static final String formatTimeAgo(Context context, Date date) {
        INSTANCE.refreshFormats();
        if (date == null) {
            return "";
        }
        long time = Calendar.getInstance().getTime().getTime() - date.getTime();
        String label = null;
        // A future date gives a negative difference and also lands here.
        if (time < 1000) {
            label = context.getString(R.string.time_label_just_now);
        } else if (time < 60000) {
            label = DayComparisons.formatCountLabel(time / 1000, context.getString(R.string.time_label_seconds_ago));
        } else if (time < 120000L) {
            label = context.getString(R.string.time_label_a_minute_ago);
        } else if (time < 3540000) {
            label = DayComparisons.formatCountLabel(time / 60000L, context.getString(R.string.time_label_minutes_ago));
        } else if (time < 5400000L) {
            label = context.getString(R.string.time_label_an_hour_ago);
        } else if (time < 86400000) {
            label = DayComparisons.formatCountLabel(time / 3600000L, context.getString(R.string.time_label_hours_ago));
        } else if (time < 86400000 * 2) {
            label = context.getString(R.string.time_label_yesterday);
        } else if (time < 86400000 * 6) {
            label = DayComparisons.formatCountLabel(time / 86400000, context.getString(R.string.time_label_days_ago));
        } else if (time < 950400000L) {
            label = context.getString(R.string.time_label_a_week_ago);
        } else if (time < 4233600000L) {
            label = DayComparisons.formatCountLabel(time / 604800000, context.getString(R.string.time_label_weeks_ago));
        } else {
            // Formats without setCalendar, so the zone comes from whatever calendar an earlier
            // formatDate call set.
            SimpleDateFormat simpleDateFormat = shortDateFormat;
            if (simpleDateFormat != null) {
                return simpleDateFormat.format(date);
            }
            throw null;
        }
        return label;
    }

    /**
     * A null calendar gives ""; otherwise the calendar's zone is applied and its instant is copied
     * into now before formatting.
     */
    public static final String formatDate(Calendar calendar) {
        INSTANCE.refreshFormats();
        if (calendar == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = shortDateFormat;
        if (simpleDateFormat != null) {
            simpleDateFormat.setCalendar(calendar);
            now.setTime(calendar.getTimeInMillis());
            return simpleDateFormat.format(now);
        }
        throw null;
    }

    /**
     * Same steps as formatDate, with the weekday, date and time pattern.
     */
    public static final String formatDateTime(Calendar calendar) {
        INSTANCE.refreshFormats();
        if (calendar == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = dateTimeFormat;
        if (simpleDateFormat != null) {
            simpleDateFormat.setCalendar(calendar);
            now.setTime(calendar.getTimeInMillis());
            return simpleDateFormat.format(now);
        }
        throw null;
    }

    /**
     * Same steps as formatDate, with the HH:mm pattern.
     */
    public static final String formatTimeOfDay(Calendar calendar) {
        INSTANCE.refreshFormats();
        if (calendar == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = timeOfDayFormat;
        if (simpleDateFormat != null) {
            simpleDateFormat.setCalendar(calendar);
            now.setTime(calendar.getTimeInMillis());
            return simpleDateFormat.format(now);
        }
        throw null;
    }

    /**
     * The calendar must not be null, since unlike the neighbouring methods there is no check
     * before it is used.
     */
    public static final String formatCompactDate(Calendar calendar) {
        INSTANCE.refreshFormats();
        SimpleDateFormat simpleDateFormat = compactDateFormat;
        if (simpleDateFormat != null) {
            simpleDateFormat.setCalendar(calendar);
            now.setTime(calendar.getTimeInMillis());
            return simpleDateFormat.format(now);
        }
        throw null;
    }

    /**
     * Same steps as formatDate, with the abbreviated weekday, day and month pattern.
     */
    public static final String formatWeekdayDate(Calendar calendar) {
        INSTANCE.refreshFormats();
        if (calendar == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = weekdayDateFormat;
        if (simpleDateFormat != null) {
            simpleDateFormat.setCalendar(calendar);
            now.setTime(calendar.getTimeInMillis());
            return simpleDateFormat.format(now);
        }
        throw null;
    }
}

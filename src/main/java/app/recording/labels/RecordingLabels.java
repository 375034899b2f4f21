package app.recording.labels;

import app.R;
import android.content.Context;

import app.base2.Drawables;
import app.model.recording.Recording;
import app.timesync.TimeProvider;
import app.ui.datetime.TimeFormatter;

import androidx.core.content.ContextCompat;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * User-facing recording status labels, icons and badge colors.
 */
public final class RecordingLabels {

    private RecordingLabels() {}

    /**
     * Returns null only for a null status. "recorded" and any unknown value get the generic icon.
     */
    public static Integer iconResForStatus(String status) {
        if (status == null) return null;
        switch (status) {
            case "planned":
                return Drawables.ic_recording_planned;
            case "ongoing":
                return Drawables.ic_recording_ongoing;
            case "failed":
                return Drawables.ic_recording_failed;
            default:
                return Drawables.ic_recording;
        }
    }

    /**
     * Status line for a recording: the "recording now" text while ongoing, the
     * days-left text for recorded ones (falling back to the start date), and
     * the formatted start date otherwise.
     */
    public static String statusText(
            Context context, String status, Long startTime, Long endTime, TimeProvider clock) {
        // The start date is the fallback for every branch, so it is formatted first. It is null
        // when startTime is null.
        String weekdayDate =
                startTime != null
                        ? TimeFormatter.formatWeekdayDate(clock.calendarAt(startTime.longValue()))
                        : null;
        if (status == null) return weekdayDate;
        String text;
        switch (status) {
            case "ongoing":
                text = context.getString(R.string.recordings_recording_now);
                break;
            case "recorded":
                String daysLeft = null;
                if (endTime != null) {
                    daysLeft =
                            TimeFormatter.formatDaysLeft(
                                    context, clock.calendarAt(endTime.longValue()));
                }
                text = daysLeft != null ? daysLeft : weekdayDate;
                break;
            default:
                text = weekdayDate;
        }
        // When the chosen branch yields null, the start date is used instead.
        return text != null ? text : weekdayDate;
    }

    /**
     * Badge tint for a recording: the hover color when a recorded item's end
     * time is 1 to 13 days away, otherwise gloom.
     */
    public static Integer badgeColor(Context context, Recording rec, TimeProvider clock) {
        // rec must be non-null. Any status other than "recorded" is gloom.
        if (!"recorded".equals(rec.getRecordingState())) return ContextCompat.getColor(context, R.color.gloom);
        Long endTime = rec.getEndTime();
        if (endTime != null) {
            long millisLeft = clock.calendarAt(endTime.longValue()).getTimeInMillis() - new Date().getTime();
            // The conversion truncates toward zero, so 36 hours left counts as 1 day and 23 hours
            // as 0. Less than a full day left, or an end already past, falls through to gloom.
            long daysLeft = TimeUnit.DAYS.convert(millisLeft, TimeUnit.MILLISECONDS);
            if (1 <= daysLeft && daysLeft <= 13) {
                return ContextCompat.getColor(context, R.color.hover);
            }
        }
        return ContextCompat.getColor(context, R.color.gloom);
    }
}

/*
 * Computes where playback should resume from a saved position, in milliseconds. Version-3 settings
 * or an unknown duration only subtract the start offset, with a floor of 0; otherwise a window
 * rule returns the position itself, 0 or 1.
 */
package app.rating2;

import app.settings.model.Settings;

import java.util.concurrent.TimeUnit;

public final class ResumePositionCalculator {
    public static final ResumePositionCalculator INSTANCE = new ResumePositionCalculator();
    public static final long ELAPSED_LIMIT_MILLIS = TimeUnit.MINUTES.toMillis(10);
    public static final long SHORT_LIMIT_MILLIS = TimeUnit.MINUTES.toMillis(3);

    public final Long resumePosition(Settings settings, boolean simple, Long duration, Long offsetStart, Long offsetEnd, Long position) {
        if (settings.getOespVersion() == 3 || duration == null) {
            // Example: position 5000 with offsetStart 8000 gives max(0, -3000) = 0.
            return position == null ? null : Math.max(0L, position - (offsetStart == null ? 0 : offsetStart));
        } else if (simple) {
            return INSTANCE.simpleResumePosition(position, duration);
        } else {
            return INSTANCE.clampResumePosition(position, duration, offsetStart == null ? 0L : offsetStart.longValue(), offsetEnd == null ? 0L : offsetEnd.longValue());
        }
    }

    public final Long simpleResumePosition(Long position, long duration) {
        if (position == null) {
            return null;
        }
        if (duration >= ELAPSED_LIMIT_MILLIS) {
            long lowerBound = Math.min((long) (0.1f * duration), SHORT_LIMIT_MILLIS);
            // Example: a 60 min duration gives lowerBound min(6, 3) = 3 min and an upper bound of
            // max(54, 50) = 54 min; a position of 2 min returns 1, 30 min returns itself and 55
            // min returns 0.
            return (position >= lowerBound) ? ((position < lowerBound) || position >= Math.max((long) (((float) duration) * 0.9f), duration - ELAPSED_LIMIT_MILLIS)) ? 0L : position : 1L;
        }
        // For durations under 10 min, a position before 3 min gives 1 and anything later gives 0.
        return position >= SHORT_LIMIT_MILLIS ? 0L : 1L;
    }

    public final Long clampResumePosition(Long position, long duration, long offsetStart, long offsetEnd) {
        if (position == null) {
            return null;
        }
        // Uses the span between the offsets, and each bound is shifted by offsetStart.
        long D = duration - offsetStart - offsetEnd;
        if (D >= ELAPSED_LIMIT_MILLIS) {
            long lowerBound = Math.min((long) (((float) offsetStart) + (0.1f * D)), offsetStart + SHORT_LIMIT_MILLIS);
            return (position >= lowerBound) ? ((position < lowerBound) || position >= Math.max((long) (((float) offsetStart) + (((float) D) * 0.9f)), duration - offsetEnd - ELAPSED_LIMIT_MILLIS)) ? 0L : position : 1L;
        }
        return position < offsetStart + SHORT_LIMIT_MILLIS ? 1L : 0L;
    }
}

// Stands in for androidx.tvprovider.media.tv.WatchNextProgram (tvprovider, served by no registry):
// a row of the launcher's "watch next" list.
package androidx.tvprovider.media.tv;

import android.database.Cursor;
import android.media.tv.TvContract.WatchNextPrograms;

/**
 * Unlike the androidx class, which reads the stored type and last engagement time back through
 * getWatchNextType and getLastEngagementTimeUtcMillis, this stub can only set them.
 */
public final class WatchNextProgram extends BasePreviewProgram {
    WatchNextProgram(Builder builder) {
        super(builder);
    }

    /** The program in the cursor's current row. */
    public static WatchNextProgram fromCursor(Cursor cursor) {
        Builder builder = new Builder();
        builder.mValues = valuesFromCursor(cursor);
        return builder.build();
    }

    public static final class Builder extends BasePreviewProgram.Builder<Builder> {
        public Builder() {
        }

        public Builder(WatchNextProgram other) {
            super(other);
        }

        public Builder setWatchNextType(int watchNextType) {
            return put(WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, watchNextType);
        }

        public Builder setLastEngagementTimeUtcMillis(long lastEngagementTimeUtcMillis) {
            return put(WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS, lastEngagementTimeUtcMillis);
        }

        public WatchNextProgram build() {
            return new WatchNextProgram(this);
        }
    }
}

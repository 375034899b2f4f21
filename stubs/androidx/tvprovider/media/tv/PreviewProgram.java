// Stands in for androidx.tvprovider.media.tv.PreviewProgram (tvprovider, served by no registry):
// a program of one of the app's preview channels on the launcher.
package androidx.tvprovider.media.tv;

import android.database.Cursor;
import android.media.tv.TvContract.PreviewPrograms;

public final class PreviewProgram extends BasePreviewProgram {
    PreviewProgram(Builder builder) {
        super(builder);
    }

    public long getChannelId() {
        Long id = mValues.getAsLong(PreviewPrograms.COLUMN_CHANNEL_ID);
        return id == null ? -1 : id;
    }

    /** The program in the cursor's current row. */
    public static PreviewProgram fromCursor(Cursor cursor) {
        Builder builder = new Builder();
        builder.mValues = valuesFromCursor(cursor);
        return builder.build();
    }

    public static final class Builder extends BasePreviewProgram.Builder<Builder> {
        public Builder() {
        }

        public Builder(PreviewProgram other) {
            super(other);
        }

        public Builder setChannelId(long channelId) {
            return put(PreviewPrograms.COLUMN_CHANNEL_ID, channelId);
        }

        public PreviewProgram build() {
            return new PreviewProgram(this);
        }
    }
}

// Stands in for androidx.tvprovider.media.tv.Channel (tvprovider, served by no registry):
// a channel row of the TV provider, such as the app's preview channel.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.tv.TvContract.Channels;
import android.net.Uri;

public final class Channel {
    private final ContentValues mValues;

    Channel(ContentValues values) {
        mValues = values;
    }

    public long getId() {
        Long id = mValues.getAsLong(Channels._ID);
        return id == null ? -1 : id;
    }

    public String getDisplayName() {
        return mValues.getAsString(Channels.COLUMN_DISPLAY_NAME);
    }

    public String getType() {
        return mValues.getAsString(Channels.COLUMN_TYPE);
    }

    /**
     * This stub copies every column, while the library's toContentValues also leaves out the
     * protected browsable and locked columns.
     */
    public ContentValues toContentValues() {
        return new ContentValues(mValues);
    }

    /** The channel in the cursor's current row. */
    public static Channel fromCursor(Cursor cursor) {
        return new Channel(BaseProgram.valuesFromCursor(cursor));
    }

    public static final class Builder {
        private final ContentValues mValues = new ContentValues();

        public Builder() {
        }

        public Builder setType(String type) {
            mValues.put(Channels.COLUMN_TYPE, type);
            return this;
        }

        public Builder setDisplayName(String displayName) {
            mValues.put(Channels.COLUMN_DISPLAY_NAME, displayName);
            return this;
        }

        public Builder setDescription(String description) {
            mValues.put(Channels.COLUMN_DESCRIPTION, description);
            return this;
        }

        public Builder setAppLinkIntent(Intent intent) {
            return setAppLinkIntentUri(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        }

        public Builder setAppLinkIntentUri(Uri uri) {
            mValues.put(Channels.COLUMN_APP_LINK_INTENT_URI, uri == null ? null : uri.toString());
            return this;
        }

        public Channel build() {
            return new Channel(new ContentValues(mValues));
        }
    }
}

// Stands in for androidx.tvprovider.media.tv.BasePreviewProgram (tvprovider, served by no registry):
// the columns that preview and watch-next programs share.
package androidx.tvprovider.media.tv;

import android.media.tv.TvContract.WatchNextPrograms;
import android.net.Uri;

/**
 * Adds to the program builder the setters that preview and watch-next programs share. Unlike the
 * library, it has none of the matching getters, such as getIntentUri or getDurationMillis, and no
 * setter for the preview video URI.
 */
public abstract class BasePreviewProgram extends BaseProgram {
    BasePreviewProgram(Builder<?> builder) {
        super(builder);
    }

    public abstract static class Builder<T extends Builder<T>> extends BaseProgram.Builder<T> {
        public Builder() {
        }

        public Builder(BasePreviewProgram other) {
            super(other);
        }

        public T setInternalProviderId(String externalId) {
            return put(WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID, externalId);
        }

        public T setIntentUri(Uri intentUri) {
            return put(WatchNextPrograms.COLUMN_INTENT_URI, intentUri == null ? null : intentUri.toString());
        }

        public T setType(int type) {
            return put(WatchNextPrograms.COLUMN_TYPE, type);
        }

        public T setDurationMillis(int duration) {
            return put(WatchNextPrograms.COLUMN_DURATION_MILLIS, duration);
        }

        public T setLastPlaybackPositionMillis(int position) {
            return put(WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, position);
        }

        public T setLogoUri(Uri logoUri) {
            return put(WatchNextPrograms.COLUMN_LOGO_URI, logoUri == null ? null : logoUri.toString());
        }

        public T setLive(boolean live) {
            return put(WatchNextPrograms.COLUMN_LIVE, live ? 1 : 0);
        }

        // A column of the compat library's own; the platform names none for it.
        public T setGenre(String genre) {
            return put("genre", genre);
        }

        // Also a column of the compat library's own.
        public T setLogoContentDescription(String logoContentDescription) {
            return put("logo_content_description", logoContentDescription);
        }

        public T setStartTimeUtcMillis(long startTime) {
            return put(WatchNextPrograms.COLUMN_START_TIME_UTC_MILLIS, startTime);
        }

        public T setEndTimeUtcMillis(long endTime) {
            return put(WatchNextPrograms.COLUMN_END_TIME_UTC_MILLIS, endTime);
        }

        public T setPosterArtAspectRatio(int ratio) {
            return put(WatchNextPrograms.COLUMN_POSTER_ART_ASPECT_RATIO, ratio);
        }

    }
}

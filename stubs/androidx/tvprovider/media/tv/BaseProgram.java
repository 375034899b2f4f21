// Stands in for androidx.tvprovider.media.tv.BaseProgram (tvprovider, served by no registry):
// a program row of the TV provider, kept as the ContentValues that are written.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.media.tv.TvContract.WatchNextPrograms;
import android.net.Uri;

/**
 * Holds a TV program as the ContentValues its builder fills: each setter writes one column through
 * put, and the built program shares that map. Unlike the library, it offers only the id, the title
 * and the internal provider data as getters. Its valuesFromCursor copies every column of the row
 * under its cursor type, where the library reads its known columns one by one.
 */
public abstract class BaseProgram {
    protected ContentValues mValues;

    BaseProgram(Builder<?> builder) {
        mValues = builder.mValues;
    }

    public long getId() {
        Long id = mValues.getAsLong(WatchNextPrograms._ID);
        return id == null ? -1 : id;
    }

    public String getTitle() {
        return mValues.getAsString(WatchNextPrograms.COLUMN_TITLE);
    }

    public byte[] getInternalProviderDataByteArray() {
        return mValues.getAsByteArray(WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_DATA);
    }

    /** The columns to insert or update. */
    public ContentValues toContentValues() {
        return new ContentValues(mValues);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BaseProgram && mValues.equals(((BaseProgram) other).mValues);
    }

    @Override
    public int hashCode() {
        return mValues.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + mValues + "}";
    }

    // Every column of the cursor's current row, with its type.
    static ContentValues valuesFromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String column = cursor.getColumnName(i);
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_INTEGER: values.put(column, cursor.getLong(i)); break;
                case Cursor.FIELD_TYPE_FLOAT: values.put(column, cursor.getDouble(i)); break;
                case Cursor.FIELD_TYPE_STRING: values.put(column, cursor.getString(i)); break;
                case Cursor.FIELD_TYPE_BLOB: values.put(column, cursor.getBlob(i)); break;
                default: values.putNull(column); break;
            }
        }
        return values;
    }

    public abstract static class Builder<T extends Builder<T>> {
        protected ContentValues mValues;

        public Builder() {
            mValues = new ContentValues();
        }

        public Builder(BaseProgram other) {
            mValues = new ContentValues(other.mValues);
        }

        @SuppressWarnings("unchecked")
        T put(String column, Object value) {
            if (value == null) {
                mValues.putNull(column);
            } else if (value instanceof String) {
                mValues.put(column, (String) value);
            } else if (value instanceof Integer) {
                mValues.put(column, (Integer) value);
            } else if (value instanceof Long) {
                mValues.put(column, (Long) value);
            } else {
                mValues.put(column, (byte[]) value);
            }
            return (T) this;
        }

        public T setId(long programId) {
            return put(WatchNextPrograms._ID, programId);
        }

        public T setTitle(String title) {
            return put(WatchNextPrograms.COLUMN_TITLE, title);
        }

        public T setEpisodeTitle(String episodeTitle) {
            return put(WatchNextPrograms.COLUMN_EPISODE_TITLE, episodeTitle);
        }

        public T setSeasonNumber(int seasonNumber) {
            return put(WatchNextPrograms.COLUMN_SEASON_DISPLAY_NUMBER, String.valueOf(seasonNumber));
        }

        public T setEpisodeNumber(int episodeNumber) {
            return put(WatchNextPrograms.COLUMN_EPISODE_DISPLAY_NUMBER, String.valueOf(episodeNumber));
        }

        public T setDescription(String description) {
            return put(WatchNextPrograms.COLUMN_SHORT_DESCRIPTION, description);
        }

        public T setLongDescription(String longDescription) {
            return put(WatchNextPrograms.COLUMN_LONG_DESCRIPTION, longDescription);
        }

        public T setCanonicalGenres(String[] genres) {
            return put(WatchNextPrograms.COLUMN_CANONICAL_GENRE, genres == null ? null : TvContract.Programs.Genres.encode(genres));
        }

        public T setPosterArtUri(Uri posterArtUri) {
            return put(WatchNextPrograms.COLUMN_POSTER_ART_URI, posterArtUri == null ? null : posterArtUri.toString());
        }

        public T setInternalProviderData(byte[] data) {
            return put(WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_DATA, data);
        }
    }
}

/*
 * Immutable Parcelable snapshot of one episode, made of twelve nullable fields that are set once.
 * They come either from plain values, which is how MostRelevantEpisodeAdapter builds it, or from a
 * Parcel. A Parcel carries no field names, so writeToParcel and the Parcel constructor must use
 * the same field order and the same kind of write and read call. Android rebuilds instances
 * through Creator, which calls the Parcel constructor.
 */
package app.model.recording;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class MostRelevantEpisode implements Parcelable {
    /**
     * Android looks up this static CREATOR field to unparcel instances. The null argument selects
     * the marker constructor, which only delegates to the no-arg one.
     */
    public static final Creator CREATOR = new Creator(null);
    public final String id;
    public final String listingId;
    /**
     * The numeric fields and the flag are boxed, so each one can be null when the source left it
     * out.
     */
    public final Long startTime;
    public final Long endTime;
    public final Long seasonNumber;
    public final Long episodeNumber;
    public final Long duration;
    public final String recordingState;
    public final String viewState;
    public final Long minimumAge;
    public final Boolean pinProtected;
    public final String seasonId;
    public MostRelevantEpisode(
            String id,
            String listingId,
            Long startTime,
            Long endTime,
            Long seasonNumber,
            Long episodeNumber,
            @Json(name = "duration") Long duration,
            String recordingState,
            String viewState,
            Long minimumAge,
            Boolean pinProtected,
            String seasonId
                        ) {
        this.id = id;
        this.listingId = listingId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.duration = duration;
        this.recordingState = recordingState;
        this.viewState = viewState;
        this.minimumAge = minimumAge;
        this.pinProtected = pinProtected;
        this.seasonId = seasonId;
    }

    public final Long getDuration() {
        return duration;
    }

    public final Long getEndTime() {
        return endTime;
    }

    public Long getEpisodeNumber() {
        return episodeNumber;
    }

    public final String getId() {
        return id;
    }

    public Long getMinimumAge() {
        return minimumAge;
    }

    public final String getListingId() {
        return listingId;
    }

    public final Boolean getPinProtected() {
        return pinProtected;
    }

    public final String getRecordingState() {
        return recordingState;
    }

    public final String getSeasonId() {
        return seasonId;
    }

    public Long getSeasonNumber() {
        return seasonNumber;
    }

    public final Long getStartTime() {
        return startTime;
    }

    public final String getViewState() {
        return viewState;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Strings use writeString and boxed values use writeValue, which records a type tag so
        // that null survives. For example, startTime = 1000L comes back as Long 1000, and a null
        // startTime comes back as null.
        parcel.writeString(id);
        parcel.writeString(listingId);
        parcel.writeValue(startTime);
        parcel.writeValue(endTime);
        // These three values go through their getters, which are not final, so a subclass override
        // decides what gets parceled. The other fields are written directly.
        parcel.writeValue(getSeasonNumber());
        parcel.writeValue(getEpisodeNumber());
        parcel.writeValue(duration);
        parcel.writeString(recordingState);
        parcel.writeString(viewState);
        parcel.writeValue(getMinimumAge());
        parcel.writeValue(pinProtected);
        // Any field added here must be read at the same position in the Parcel constructor, or
        // every later field is read from the wrong slot.
        parcel.writeString(seasonId);
    }

    // Reads the fields in the order written by writeToParcel; values of the wrong type become null.
    public MostRelevantEpisode(Parcel parcel) {
        String readString = parcel.readString();
        this.id = readString;
        readString = parcel.readString();
        this.listingId = readString;
        // getClassLoader() on a primitive class returns null, so readValue falls back to its
        // default loader, which is enough for the boxed Long it gets back.
        Object readValue = parcel.readValue(long.class.getClassLoader());
        // The instanceof check turns a null, or a value of another type, into null instead of a
        // ClassCastException at the cast below.
        if (!(readValue instanceof Long)) {
            readValue = null;
        }
        this.startTime = (Long) readValue;
        readValue = parcel.readValue(long.class.getClassLoader());
        if (!(readValue instanceof Long)) {
            readValue = null;
        }
        this.endTime = (Long) readValue;
        readValue = parcel.readValue(long.class.getClassLoader());
        if (!(readValue instanceof Long)) {
            readValue = null;
        }
        this.seasonNumber = (Long) readValue;
        readValue = parcel.readValue(long.class.getClassLoader());
        if (!(readValue instanceof Long)) {
            readValue = null;
        }
        this.episodeNumber = (Long) readValue;
        readValue = parcel.readValue(long.class.getClassLoader());
        if (!(readValue instanceof Long)) {
            readValue = null;
        }
        this.duration = (Long) readValue;
        readString = parcel.readString();
        this.recordingState = readString;
        readString = parcel.readString();
        this.viewState = readString;
        readValue = parcel.readValue(long.class.getClassLoader());
        if (!(readValue instanceof Long)) {
            readValue = null;
        }
        this.minimumAge = (Long) readValue;
        // Same pattern for the Boolean flag: anything that is not a Boolean becomes null.
        readValue = parcel.readValue(boolean.class.getClassLoader());
        if (!(readValue instanceof Boolean)) {
            readValue = null;
        }
        this.pinProtected = (Boolean) readValue;
        readString = parcel.readString();
        this.seasonId = readString;
    }

    /**
     * Parcelable.Creator that rebuilds instances through the Parcel constructor and sizes arrays
     * for Parcel's typed-array reads.
     */
    public static final class Creator implements Parcelable.Creator<MostRelevantEpisode> {
        public Creator() {
        }

        /**
         * Accepts and ignores a marker object, which lets CREATOR be built with a null argument.
         */
        public Creator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public MostRelevantEpisode createFromParcel(Parcel parcel) {
            return new MostRelevantEpisode(parcel);
        }

        @Override
        public MostRelevantEpisode[] newArray(int i) {
            return new MostRelevantEpisode[i];
        }
    }
}

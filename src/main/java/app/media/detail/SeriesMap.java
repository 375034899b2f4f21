/*
 * Pairs an optional series number with a required id as a value that can pass through an Android
 * Parcel and compares by content. Writing and reading must use the same order: seriesNumber first
 * through writeValue/readValue, then id as a string. The Parcel constructor restores that
 * sequence, and CREATOR exposes it to the framework.
 */
package app.media.detail;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SeriesMap implements Parcelable {
    /**
     * The framework calls this to unparcel. It is built through the marker constructor, which only
     * delegates to the no-arg one.
     */
    public static final Creator CREATOR = new Creator((DefaultConstructorMarker)null);
    public final Integer seriesNumber;
    public final String id;

    public final String getId() {
        return this.id;
    }

    public final Integer getSeriesNumber() {
        return this.seriesNumber;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order here must match the Parcel constructor. writeValue keeps a null seriesNumber
        // as null.
        parcel.writeValue(this.seriesNumber);
        parcel.writeString(this.id);
    }

    public SeriesMap(Integer seriesNumber, String id) {
        this.seriesNumber = seriesNumber;
        this.id = id;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof SeriesMap) {
                SeriesMap map = (SeriesMap)other;
                if(Intrinsics.areEqual(this.seriesNumber, map.seriesNumber) && Intrinsics.areEqual(this.id, map.id)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // For example, seriesNumber 2 and a null id give 2 * 31 + 0 = 62.
        Integer seriesNumber = this.seriesNumber;
        int result;
        if(seriesNumber != null) {
            result = seriesNumber.hashCode();
        } else {
            result = 0;
        }

        result *= 31;
        String id = this.id;
        return result + (id != null?id.hashCode():0);
    }

    @Override
    public String toString() {
        return "SeriesMap(seriesNumber=" + this.seriesNumber + ", id=" + this.id + ")";
    }

    public SeriesMap(Parcel in) {
        Object value = in.readValue(Integer.TYPE.getClassLoader());
        // Any value read that is not an Integer, null included, leaves seriesNumber null.
        Integer seriesNumber = (Integer)(!(value instanceof Integer)?null:value);
        String id = in.readString();
        // id is required. A null string from the parcel throws a NullPointerException through
        // Intrinsics.throwNpe, so no SeriesMap is built without an id.
        if(id == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        this.seriesNumber = seriesNumber;
        this.id = id;
    }

    public static final class Creator implements Parcelable.Creator<SeriesMap> {
        public Creator() {}

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public SeriesMap createFromParcel(Parcel parcel) {
            return new SeriesMap(parcel);
        }

        @Override
        public SeriesMap[] newArray(int size) {
            return new SeriesMap[size];
        }
    }
}

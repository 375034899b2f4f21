/*
 * Holds one selectable language track, located by renderer, group and track index, with flags for
 * whether its renderer is enabled and whether the track is selected. The class is Parcelable.
 * writeToParcel writes the six fields in constructor order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two must change together. Only
 * trackSelected is mutable, and it takes part in equals and hashCode. Changing it therefore
 * changes the equality and the hash of an instance already held as a set element or map key.
 */
package app.drm.resolve;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StreamLanguage implements Parcelable {

    static {
        new Marker(null);
    }

    public static final Parcelable.Creator<StreamLanguage> CREATOR = new StreamLanguageCreator();

    public final int rendererIndex;

    public final int groupIndex;

    public final int getGroupIndex() {
        return this.groupIndex;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final boolean isRendererEnabled() {
        return this.rendererEnabled;
    }

    public final int trackIndex;

    public final String language;

    public final boolean rendererEnabled;

    public boolean trackSelected;

    public final int getRendererIndex() {
        return this.rendererIndex;
    }

    public final int getTrackIndex() {
        return this.trackIndex;
    }

    public final boolean isTrackSelected() {
        return this.trackSelected;
    }

    public StreamLanguage(int rendererIndex, int groupIndex, int trackIndex, String language, boolean rendererEnabled, boolean trackSelected) {
        this.rendererIndex = rendererIndex;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
        this.language = language;
        this.rendererEnabled = rendererEnabled;
        this.trackSelected = trackSelected;
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.rendererIndex);
        parcel.writeInt(this.groupIndex);
        parcel.writeInt(this.trackIndex);
        parcel.writeString(this.language);
        // Booleans go over the parcel as ints, 1 or 0; the reading side treats only 1 as true.
        parcel.writeInt(this.rendererEnabled ? 1 : 0);
        parcel.writeInt(this.trackSelected ? 1 : 0);
    }

    public StreamLanguage(Parcel parcel) {
        // Java evaluates arguments left to right, so the reads match the write order: three ints,
        // the string, then two ints.
        this(parcel.readInt(), parcel.readInt(), parcel.readInt(), requireLanguage(parcel.readString()), 1 == parcel.readInt(), 1 == parcel.readInt());
    }

    /**
     * Turns a null string read from the parcel into a NullPointerException, so parcel-built
     * instances always have a non-null language.
     */
    private static String requireLanguage(String language) {
        if (language == null) {
            Intrinsics.throwNpe();
            // throwNpe always throws; this statement only satisfies the compiler's check that
            // every path ends.
            throw null;
        }
        return language;
    }

    public final void setTrackSelected(boolean trackSelected) {
        this.trackSelected = trackSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StreamLanguage) {
                StreamLanguage streamLanguage = (StreamLanguage)other;
                // Compares exactly the six fields that hashCode mixes, so equal instances always
                // hash alike.
                if (rendererIndex == streamLanguage.rendererIndex && groupIndex == streamLanguage.groupIndex && trackIndex == streamLanguage.trackIndex && Intrinsics.areEqual(language, streamLanguage.language) && rendererEnabled == streamLanguage.rendererEnabled && trackSelected == streamLanguage.trackSelected) {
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
        // Uses the usual 31-multiplier hash, with each boolean counted as 1 or 0 and a null
        // language as 0.
        int result = rendererIndex;
        result = result * 31 + groupIndex;
        result = result * 31 + trackIndex;
        String language = this.language;
        result = result * 31 + (language != null ? language.hashCode() : 0);
        result = result * 31 + (rendererEnabled ? 1 : 0);
        result = result * 31 + (trackSelected ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "StreamLanguage(rendererIndex=" + rendererIndex + ", groupIndex=" + groupIndex + ", trackIndex=" + trackIndex + ", language=" + language + ", rendererEnabled=" + rendererEnabled + ", trackSelected=" + trackSelected + ")";
    }

    /**
     * Empty nested class; the static block above only constructs one instance of it.
     */
    public static final class Marker {
        public Marker() {
        }

        public Marker(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Immutable genre value holding a type and a title that can pass through Android Parcels.
 * writeToParcel writes the type and then the title, and the Parcel constructor reads them back in
 * the same order, so the two must stay in step. Reading requires both strings to be non-null.
 * Equality and hashing use both fields and treat two null fields as equal.
 */
package app.model.genre;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GenreViewModel implements Parcelable {
    static {
        new GenreViewModelCompanion(null);
    }

    /**
     * Android uses this to rebuild instances from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<GenreViewModel> CREATOR = new GenreViewModelCreator();
    public final String title;
    public final String type;

    public GenreViewModel(String type, String title) {
        this.type = type;
        this.title = title;
    }

    public final String getType() {
        return this.type;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * True only for the exact string "0"; a null type gives false.
     */
    public final boolean isTypeZero() {
        return Intrinsics.areEqual(this.type, "0");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.type);
        parcel.writeString(this.title);
    }

    public GenreViewModel(Parcel parcel) {
        // Arguments are evaluated left to right, so the first read is the type and the second is
        // the title, matching writeToParcel.
        this(readRequiredString(parcel), readRequiredString(parcel));
    }

    // Reads the next string from the parcel; a missing value is an error.
    private static String readRequiredString(Parcel parcel) {
        String value = parcel.readString();
        if (value == null) {
            // A null string, which is what a null field was written as, aborts with a
            // NullPointerException instead of building a value with a missing field.
            Intrinsics.throwNpe();
            throw null;
        }
        return value;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GenreViewModel) {
                GenreViewModel genreViewModel = (GenreViewModel) other;
                if (Intrinsics.areEqual(this.type, genreViewModel.type) && Intrinsics.areEqual(this.title, genreViewModel.title)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String type = this.type;
        int titleHash = 0;
        // Combines the two hashes with the usual multiplier of 31. For example, type "0" (hash 48)
        // with a null title gives 48 × 31 = 1488.
        int hashCode = (type != null ? type.hashCode() : 0) * 31;
        String title = this.title;
        if (title != null) {
            titleHash = title.hashCode();
        }
        return hashCode + titleHash;
    }

    @Override
    public String toString() {
        return "GenreViewModel(type=" + this.type + ", title=" + this.title + ")";
    }

    public static final class GenreViewModelCompanion {
        public GenreViewModelCompanion() {
        }

        public GenreViewModelCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

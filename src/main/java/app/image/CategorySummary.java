/*
 * Immutable, Parcelable triple of id, title and scheme. Equality, hashing and the text form all
 * cover the three fields. writeToParcel writes id, title and scheme in that order, and the Parcel
 * constructor reads them back in the same order and rejects a null id. CategorySummaryCreator
 * calls that constructor, and CategorySummaryJsonAdapter handles JSON.
 */
package app.image;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CategorySummary implements Parcelable {
    public static final Parcelable.Creator<CategorySummary> CREATOR;
    public final String id;
    public final String scheme;
    public final String title;

    static {
        new Companion(null);
        // Android finds this static CREATOR field by name when it reads instances back from a
        // Parcel.
        CREATOR = new CategorySummaryCreator();
    }

    /**
     * The public constructor itself does not check for nulls; only the Parcel path enforces an id.
     */
    public CategorySummary(String id2, String title2, String scheme2) {
        this.id = id2;
        this.title = title2;
        this.scheme = scheme2;
    }

    public final String getId() {
        return this.id;
    }

    public final String getScheme() {
        return this.scheme;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * The write order id, title, scheme must match the read order in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.scheme);
    }

    public int describeContents() {
        return 0;
    }

    public CategorySummary(Parcel parcel) {
        // The three reads happen left to right and match the order writeToParcel used.
        this(requireId(parcel.readString()), parcel.readString(), parcel.readString());
    }

    // The id must be present in the parcel; a missing one throws before the other fields are read.
    private static String requireId(String readString) {
        if (readString == null) {
            // throwNpe raises a NullPointerException, so the return below is reached only with a
            // non-null value.
            Intrinsics.throwNpe();
        }
        return readString;
    }

    /**
     * Returns true for the same reference. Otherwise all three fields must match, and
     * Intrinsics.areEqual counts two nulls as equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CategorySummary) {
                CategorySummary that = (CategorySummary) other;
                if (Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.scheme, that.scheme)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The three hashes are folded as (idHash * 31 + titleHash) * 31 + schemeHash, with each null
     * field counting as 0. With all three fields null the result is 0.
     */
    public int hashCode() {
        String str = this.id;
        int i2 = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.title;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.scheme;
        if (str3 != null) {
            i2 = str3.hashCode();
        }
        return hashCode2 + i2;
    }

    public String toString() {
        return "CategorySummary(id=" + this.id + ", title=" + this.title + ", scheme=" + this.scheme + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Represents a country entry with a display name, code, language list and enabled flag that can
 * travel through Android Parcels. Identity rests on the code alone, so two entries with different
 * names or languages but the same code are equal. The Parcel constructor reads fields in the same
 * order that writeToParcel writes them. The JSON adapter in this package builds instances through
 * the four-argument constructor.
 */
package app.settings.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.data.StringList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppCountry implements Parcelable {

    public final String code;
    public final StringList languages;
    public final String name;
    public final boolean enabled;

    public AppCountry(final String name, final String code, final StringList languages, final boolean enabled) {
        this.name = name;
        this.code = code;
        this.languages = languages;
        this.enabled = enabled;
    }

    public final String getCode() {
        return this.code;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final StringList getLanguages() {
        return this.languages;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return "AppCountry(name=" + this.name + ", code=" + this.code + ", languages=" + this.languages + ", enabled=" + this.enabled + ")";
    }

    // Countries are identified by their code only.
    @Override
    public int hashCode() {
        return this.code.hashCode();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof AppCountry)) return false;
        // Intrinsics.areEqual is null-safe, so this comparison itself does not fail when either
        // code is null.
        return Intrinsics.areEqual(((AppCountry) o).code, this.code);
    }

    public static final Creator<AppCountry> CREATOR;

    static {
        new Companion(null);
        // Android uses CREATOR to rebuild instances from a Parcel.
        CREATOR = new AppCountryCreator();
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.code);
        parcel.writeParcelable(this.languages, 0);
        // The flag is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(this.enabled ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Fields are read in the exact write order: name, code, languages, then the flag. Changing
     * either side alone shifts every later field.
     */
    public AppCountry(final Parcel parcel) {
        String name = parcel.readString();
        // A null name, code or languages stops construction with a NullPointerException through
        // Intrinsics.throwNpe, so every rebuilt instance has all three set.
        if (name == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        String code = parcel.readString();
        if (code == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        StringList languages = parcel.readParcelable(StringList.class.getClassLoader());
        if (languages == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        this.name = name;
        this.code = code;
        this.languages = languages;
        // Only the value 1 gives true; 0 or any other int gives false.
        this.enabled = 1 == parcel.readInt();
    }
}

/*
 * Describes a listing section: title, subtitle, icon URL, style options and a list of menu items,
 * plus the permission and version filters held by the AppFilter superclass. It can be carried in
 * an Android Parcel. writeToParcel and the Parcel constructor must keep the same nine-step order,
 * with the superclass values interleaved: permissions follow the title, and versions come last. On
 * reading, title, subtitle and style are required, and a missing one throws a
 * NullPointerException.
 */
package app.settings.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import app.common.data.ParcelableList;
import app.common.data.StringList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ListingConfig extends AppFilter implements android.os.Parcelable {

    public final String title;

    public final String subtitle;

    public final String iconUrl;

    public final SectionOptions style;

    public final ParcelableList<MenuItem> items;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The permission lists and version bounds are handed to AppFilter; only the five display
     * fields are stored here.
     */
    public ListingConfig(String title, StringList includePermissions, @Json(name = "exclude_permissions") StringList excludePermissions, String subtitle, String iconUrl, SectionOptions style, ParcelableList<MenuItem> items, Integer minVersion, Integer maxVersion) {
        super(includePermissions, excludePermissions, minVersion, maxVersion);
        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.style = style;
        this.items = items;
    }

    public final ParcelableList<MenuItem> getItems() {
        return this.items;
    }

    public final String getTitle() {
        return this.title;
    }

    public final SectionOptions getStyle() {
        return this.style;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        // Nested Parcelables are written with flags 0; a null one is written as a null marker and
        // read back as null.
        parcel.writeParcelable(this.getIncludePermissions(), 0);
        parcel.writeParcelable(this.getExcludePermissions(), 0);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.iconUrl);
        parcel.writeParcelable(this.style, 0);
        parcel.writeParcelable(this.items, 0);
        // writeValue keeps nulls, so unset version bounds come back as null Integers.
        parcel.writeValue(this.getMinVersion());
        parcel.writeValue(this.getMaxVersion());
    }

    public static final Parcelable.Creator<ListingConfig> CREATOR = new ListingConfigCreator();

    public ListingConfig(Parcel parcel) {
        // Reads must follow the write order exactly. Title, subtitle and style pass through
        // checkNotNull, while iconUrl, the permissions, the items and the versions may come back
        // null.
        this(
                checkNotNull(parcel.readString()),
                parcel.<StringList>readParcelable(StringList.class.getClassLoader()),
                parcel.<StringList>readParcelable(StringList.class.getClassLoader()),
                checkNotNull(parcel.readString()),
                parcel.readString(),
                checkNotNull(parcel.<SectionOptions>readParcelable(SectionOptions.class.getClassLoader())),
                parcel.<ParcelableList<MenuItem>>readParcelable(ParcelableList.class.getClassLoader()),
                (Integer) parcel.readValue(Integer.TYPE.getClassLoader()),
                (Integer) parcel.readValue(Integer.TYPE.getClassLoader())
        );
    }

    // Fails the same way as a Kotlin non-null assertion when a required parcel value is missing.
    private static <T> T checkNotNull(T value) {
        if (value == null) {
            Intrinsics.throwNpe();
            // throw null would itself raise a NullPointerException; it ends this branch without a
            // return value.
            throw null;
        }
        return value;
    }

    static {
        new Companion(null);
    }
}

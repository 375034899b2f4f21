/*
 * Holds one menu item that can nest further MenuItems under items, with permission lists and
 * since/until bounds handed to AppFilter. Items come from JSON through MenuItemJsonAdapter, or
 * from a Parcel through MenuItemCreator, which calls the Parcel constructor. writeToParcel and
 * that constructor have to keep the same field order. On both paths only id and type are required,
 * and every other field may be null.
 */
package app.settings.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.data.ParcelableList;
import app.common.data.StringList;
import app.common.data.StringMap;
import com.squareup.moshi.Json;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MenuItem extends AppFilter implements Parcelable {
    public final String id;
    public final String type;
    public final FrequencyLimits options;
    public final StringMap params;
    @Json(
            name = "sub_type"
    )
    public final String subType;
    public final String className;
    public final ParcelableList<MenuItem> items;
    public final String uri;

    /**
     * Returns a new map on each call: an empty LinkedHashMap when params is null, otherwise a
     * HashMap copy of params. Writes to the result never reach this item, and the copy iterates in
     * HashMap order, not in the order of params.
     */
    public final Map<String, String> getParamsMap() {
        StringMap params = this.params;
        return params == null ? new LinkedHashMap<>() : new HashMap<>(params);
    }

    public final String getClassName() {
        return this.className;
    }

    public final String getId() {
        return this.id;
    }

    public final ParcelableList<MenuItem> getItems() {
        return this.items;
    }

    public final FrequencyLimits getOptions() {
        return this.options;
    }

    public final StringMap getParams() {
        return this.params;
    }

    public final String getSubType() {
        return this.subType;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUri() {
        return this.uri;
    }

    public final String title;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order is the contract with the Parcel constructor: id, type, title, options,
        // params, uri, subType, className, include and exclude permissions, items, then the two
        // version bounds.
        parcel.writeString(this.id);
        parcel.writeString(this.type);
        parcel.writeString(this.title);
        parcel.writeParcelable(this.options, 0);
        parcel.writeParcelable(this.params, 0);
        parcel.writeString(this.uri);
        parcel.writeString(this.subType);
        parcel.writeString(this.className);
        parcel.writeParcelable(this.getIncludePermissions(), 0);
        parcel.writeParcelable(this.getExcludePermissions(), 0);
        parcel.writeParcelable(this.items, 0);
        // writeValue tags each Integer, so a null bound reads back as null.
        parcel.writeValue(this.getMinVersion());
        parcel.writeValue(this.getMaxVersion());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MenuItem(String id, String type, String title, FrequencyLimits options, StringMap params, String uri, @Json(name = "sub_type") String subType, String className, StringList permissions, @Json(name = "exclude_permissions") StringList excludePermissions, ParcelableList<MenuItem> items, Integer since, Integer until) {
        super(permissions, excludePermissions, since, until);
        this.id = id;
        this.type = type;
        this.title = title;
        this.options = options;
        this.params = params;
        this.uri = uri;
        this.subType = subType;
        this.className = className;
        this.items = items;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public MenuItem(Parcel parcel) {
        // Arguments are evaluated left to right, which matches the order writeToParcel used. Only
        // id and type go through readRequiredString, so a null title, uri, subType or className
        // survives the round trip, while a null id or type throws NullPointerException.
        this(readRequiredString(parcel), readRequiredString(parcel), parcel.readString(), (FrequencyLimits)parcel.readParcelable(FrequencyLimits.class.getClassLoader()), (StringMap)parcel.readParcelable(StringMap.class.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readString(), (StringList)parcel.readParcelable(StringList.class.getClassLoader()), (StringList)parcel.readParcelable(StringList.class.getClassLoader()), (ParcelableList)parcel.readParcelable(ParcelableList.class.getClassLoader()), (Integer)parcel.readValue(Integer.TYPE.getClassLoader()), (Integer)parcel.readValue(Integer.TYPE.getClassLoader()));
    }

    // Reads a string that must be present in the parcel.
    private static String readRequiredString(Parcel parcel) {
        String value = parcel.readString();
        if (value == null) {
            // Intrinsics.throwNpe throws a NullPointerException, so the throw below it does not
            // run.
            Intrinsics.throwNpe();
            throw null;
        }
        return value;
    }

    static {
        new Companion((DefaultConstructorMarker)null);
        // CREATOR is final and has no initializer at its declaration, so this is its one
        // assignment. Parcel reads look up this public static field by name.
        CREATOR = new MenuItemCreator();
    }


    public static final Parcelable.Creator<MenuItem> CREATOR;
}

/*
 * Holds one menu entry, built either from settings JSON by MenuEntryJsonAdapter or from a Parcel
 * through MenuEntryCreator, with the permission lists and since/until bounds passed up to
 * AppFilter. Callers select an entry with matches(id, permissions) and then a layout with
 * findLayout; both rely on permission checks that are not made here, the inherited
 * matches(permissions) and ListingConfig.matches. writeToParcel and the Parcel constructor have to
 * agree on field order. SETTINGS is a fixed entry built in code rather than from JSON.
 */
package app.settings.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.account.model.SessionPermissions;
import app.base2.Drawables;
import app.common.data.ParcelableList;
import app.common.data.StringList;
import com.squareup.moshi.Json;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * Menu entry read from settings JSON and passed between components as a Parcelable. The permission
 * lists, since and until are held by AppFilter.
 */
public final class MenuEntry extends AppFilter implements Parcelable {
    public final String id;
    public final String title;
    public final ParcelableList<ListingConfig> layouts;
    public final String type;
    @Json(
            name = "icon_id"
    )
    public final String iconId;
    public static final MenuEntry.Companion Companion = new MenuEntry.Companion((DefaultConstructorMarker) null);
    /**
     * Built in code with id and type "settings", an empty title, and no permissions, layouts or
     * version bounds. Its icon id "settings" makes getIconRes return the settings drawable. The
     * empty title still passes readRequiredString after a parcel round trip, because only null is
     * rejected.
     */
    public static final MenuEntry SETTINGS = new MenuEntry("settings", "settings", (StringList) null, "", (StringList) null, "settings", (ParcelableList) null, (Integer) null, (Integer) null);
    public static final Creator<MenuEntry> CREATOR = (Creator) (new MenuEntryCreator());

    // True when this entry has the given id and is allowed for the permissions.
    public final boolean matches(String id, SessionPermissions permissions) {
        // Intrinsics.areEqual is a null-safe equals, so a null id on either side compares without
        // throwing. The permission check runs only once the ids agree.
        if (!Intrinsics.areEqual(this.id, id)) {
            return false;
        }
        return matches(permissions);
    }

    /**
     * Scans layouts in list order and returns the first ListingConfig whose own matches accepts
     * the permissions, so earlier layouts take priority. Returns null when layouts is null or
     * empty, or when none match.
     */
    public final ListingConfig findLayout(SessionPermissions permissions) {
        Iterable layoutList = (Iterable) this.layouts;
        if (layoutList != null) {
            Iterator iterator = layoutList.iterator();

            while (iterator.hasNext()) {
                Object next = iterator.next();
                ListingConfig token = (ListingConfig) next;
                if (token.matches(permissions)) {
                    return token;
                }
            }
        }

        return null;
    }

    public final String getId() {
        return this.id;
    }

    public final ParcelableList<ListingConfig> getLayouts() {
        return this.layouts;
    }

    public final String getType() {
        return this.type;
    }

    public final String getTitle() {
        return this.title;
    }

    // Maps the icon id to its drawable resource, 0 when unknown.
    public final int getIconRes() {
        // A Java switch on a String calls hashCode, so iconId has to be non-null here; the JSON
        // adapter and the Parcel constructor both reject a null icon id. Any id not listed, such
        // as "foo", falls through to 0.
        switch (this.iconId) {
            case "home":
                return Drawables.ic_home_menu_home;
            case "saved":
                return Drawables.ic_home_menu_saved;
            case "tv":
                return Drawables.ic_home_menu_watch_tv;
            case "movies_and_series":
                return Drawables.ic_home_menu_movies_series;
            case "bow":
                return Drawables.ic_home_menu_web_feed;
            case "settings":
                return Drawables.ic_home_menu_settings;
            default:
                return 0;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This field order is the contract with the Parcel constructor: id, type, include
        // permissions, title, exclude permissions, icon id, layouts, then the two version bounds.
        // Reordering one side without the other shifts every later read.
        parcel.writeString(this.id);
        parcel.writeString(this.type);
        parcel.writeParcelable(this.getIncludePermissions(), 0);
        parcel.writeString(this.title);
        parcel.writeParcelable(this.getExcludePermissions(), 0);
        parcel.writeString(this.iconId);
        parcel.writeParcelable(this.layouts, 0);
        // writeValue tags the value's type, so a null Integer comes back as null through
        // readValue.
        parcel.writeValue(this.getMinVersion());
        parcel.writeValue(this.getMaxVersion());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MenuEntry(String id, String type, StringList permissions, String title, @Json(name = "exclude_permissions") StringList excludePermissions, @Json(name = "icon_id") String iconId, ParcelableList<ListingConfig> layouts, Integer since, Integer until) {
        super(permissions, excludePermissions, since, until);
        this.id = id;
        this.type = type;
        this.title = title;
        this.iconId = iconId;
        this.layouts = layouts;
    }

    public static final MenuEntry getSettings() {
        return SETTINGS;
    }


    public MenuEntry(Parcel parcel) {
        // Java evaluates the arguments left to right, so the reads happen in exactly the order
        // writeToParcel wrote them. The four strings go through readRequiredString and throw on
        // null, while the lists and version bounds may come back null.
        this(readRequiredString(parcel), readRequiredString(parcel), (StringList) parcel.readParcelable(StringList.class.getClassLoader()), readRequiredString(parcel), (StringList) parcel.readParcelable(StringList.class.getClassLoader()), readRequiredString(parcel), (ParcelableList) parcel.readParcelable(ParcelableList.class.getClassLoader()), (Integer) parcel.readValue(Integer.TYPE.getClassLoader()), (Integer) parcel.readValue(Integer.TYPE.getClassLoader()));
    }

    // Reads a string that must be present in the parcel.
    private static String readRequiredString(Parcel parcel) {
        String value = parcel.readString();
        if (value == null) {
            // Intrinsics.throwNpe throws a NullPointerException, so the throw on the next line
            // does not run.
            Intrinsics.throwNpe();
            throw null;
        }
        return value;
    }

    public static final class Companion {
        public final MenuEntry getSettings() {
            return MenuEntry.getSettings();
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

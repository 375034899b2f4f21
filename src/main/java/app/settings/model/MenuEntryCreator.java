/*
 * Android Parcelable.Creator exposed as MenuEntry.CREATOR: createFromParcel delegates to the
 * MenuEntry Parcel constructor, and newArray allocates a typed array.
 */
package app.settings.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class MenuEntryCreator implements Parcelable.Creator<MenuEntry> {
    @Override
    public MenuEntry createFromParcel(Parcel parcel) {
        return new MenuEntry(parcel);
    }

    @Override
    public MenuEntry[] newArray(int size) {
        return new MenuEntry[size];
    }
}

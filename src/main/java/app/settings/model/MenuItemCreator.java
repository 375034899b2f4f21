/*
 * Android Parcelable.Creator used as MenuItem.CREATOR: createFromParcel delegates to the MenuItem
 * Parcel constructor, and newArray allocates a typed array.
 */
package app.settings.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class MenuItemCreator implements Parcelable.Creator<MenuItem> {
    @Override
    public MenuItem createFromParcel(Parcel parcel) {
        return new MenuItem(parcel);
    }

    @Override
    public MenuItem[] newArray(int size) {
        return new MenuItem[size];
    }
}

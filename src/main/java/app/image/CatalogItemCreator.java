/*
 * Parcelable creator that rebuilds a CatalogItem through its Parcel constructor and allocates
 * CatalogItem arrays of the requested size.
 */
package app.image;

import android.os.Parcel;
import android.os.Parcelable;

public final class CatalogItemCreator implements Parcelable.Creator<CatalogItem> {
    public CatalogItem createFromParcel(Parcel in) {
        return new CatalogItem(in);
    }

    public CatalogItem[] newArray(int size) {
        return new CatalogItem[size];
    }
}

/*
 * Parcelable.Creator that Android calls to rebuild VodItem objects from a Parcel and to allocate
 * typed arrays of them; VodItem.CREATOR holds an instance.
 */
package app.image;

import android.os.Parcelable;

public final class VodItemCreator implements Parcelable.Creator<VodItem> {
    @Override()
    @org.jetbrains.annotations.NotNull()
    public app.image.VodItem createFromParcel(@org.jetbrains.annotations.NotNull()
                                                      android.os.Parcel source) {
        return new app.image.VodItem(source);
    }

    @Override()
    @org.jetbrains.annotations.NotNull()
    public app.image.VodItem[] newArray(int size) {
        return new app.image.VodItem[size];
    }
}

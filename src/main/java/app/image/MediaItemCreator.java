/*
 * Parcelable creator that passes the Parcel to MediaItem's Parcel constructor and allocates
 * MediaItem arrays of the given size.
 */
package app.image;

import android.os.Parcel;
import android.os.Parcelable;

public final class MediaItemCreator implements Parcelable.Creator<MediaItem> {
    public MediaItem createFromParcel(Parcel in) {
        return new MediaItem(in);
    }

    public MediaItem[] newArray(int size) {
        return new MediaItem[size];
    }
}

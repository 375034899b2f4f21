/*
 * Parcelable creator that passes the Parcel to ImageUrl's Parcel constructor and allocates
 * ImageUrl arrays of the given size.
 */
package app.image;

import android.os.Parcel;
import android.os.Parcelable;

public final class ImageUrlCreator implements Parcelable.Creator<ImageUrl> {
    public ImageUrl createFromParcel(Parcel in) {
        return new ImageUrl(in);
    }

    public ImageUrl[] newArray(int size) {
        return new ImageUrl[size];
    }
}

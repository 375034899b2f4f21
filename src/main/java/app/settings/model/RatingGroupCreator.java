package app.settings.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a MediaGroup through its Parcel constructor and allocates typed arrays.
 */
public final class RatingGroupCreator implements Parcelable.Creator<MediaGroup> {
    @Override
    public MediaGroup createFromParcel(Parcel parcel) {
        return new MediaGroup(parcel);
    }

    @Override
    public MediaGroup[] newArray(int size) {
        return new MediaGroup[size];
    }
}

package app.settings.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a RatingGroup through its Parcel constructor and allocates typed arrays.
 */
public final class RatingGroupCreator implements Parcelable.Creator<RatingGroup> {
    @Override
    public RatingGroup createFromParcel(Parcel parcel) {
        return new RatingGroup(parcel);
    }

    @Override
    public RatingGroup[] newArray(int size) {
        return new RatingGroup[size];
    }
}

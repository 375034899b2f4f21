package app.settings.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Rating through its Parcel constructor and allocates typed arrays.
 */
public final class RatingCreator implements Parcelable.Creator<Rating> {
    @Override
    public Rating createFromParcel(Parcel parcel) {
        return new Rating(parcel);
    }

    @Override
    public Rating[] newArray(int size) {
        return new Rating[size];
    }
}

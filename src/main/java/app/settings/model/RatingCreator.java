package app.settings.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a MediaKey through its Parcel constructor and allocates typed arrays.
 */
public final class RatingCreator implements Parcelable.Creator<MediaKey> {
    @Override
    public MediaKey createFromParcel(Parcel parcel) {
        return new MediaKey(parcel);
    }

    @Override
    public MediaKey[] newArray(int size) {
        return new MediaKey[size];
    }
}

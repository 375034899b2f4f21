/*
 * Parcelable creator for FrequencyPage: it rebuilds an instance through the Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package app.frequency.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class FrequencyPageCreator
implements Parcelable.Creator<FrequencyPage> {
    @Override
    public FrequencyPage createFromParcel(Parcel parcel) {
        return new FrequencyPage(parcel);
    }

    @Override
    public FrequencyPage[] newArray(int size) {
        return new FrequencyPage[size];
    }
}

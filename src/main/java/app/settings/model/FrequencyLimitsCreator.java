/*
 * Parcel creator for FrequencyLimits: createFromParcel delegates to its Parcel constructor, and
 * newArray returns an array of the requested size with every slot null.
 */
package app.settings.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class FrequencyLimitsCreator implements Parcelable.Creator<FrequencyLimits> {
    public FrequencyLimitsCreator() {
    }

    @Override
    public FrequencyLimits createFromParcel(Parcel parcel) {
        return new FrequencyLimits(parcel);
    }

    @Override
    public FrequencyLimits[] newArray(int size) {
        return new FrequencyLimits[size];
    }
}

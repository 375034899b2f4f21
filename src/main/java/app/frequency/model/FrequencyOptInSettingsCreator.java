package app.frequency.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds settings through FrequencyOptInSettings' Parcel constructor, which reads fields in the
 * order writeToParcel writes them.
 */
public final class FrequencyOptInSettingsCreator
implements Parcelable.Creator<FrequencyOptInSettings> {
    @Override
    public FrequencyOptInSettings createFromParcel(Parcel parcel) {
        return new FrequencyOptInSettings(parcel);
    }

    @Override
    public FrequencyOptInSettings[] newArray(int size) {
        return new FrequencyOptInSettings[size];
    }
}

/*
 * Parcelable factory for FrequencyChannel. createFromParcel hands the parcel to the channel's
 * Parcel constructor, and newArray allocates an empty typed array of the requested size.
 */
package app.frequency.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class FrequencyChannelCreator implements Parcelable.Creator<FrequencyChannel> {

    @Override
    public FrequencyChannel createFromParcel(android.os.Parcel parcel) {
        return new FrequencyChannel(parcel);
    }

    @Override
    public FrequencyChannel[] newArray(int size) {
        return new FrequencyChannel[size];
    }
}

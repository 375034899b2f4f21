/*
 * Parcelable factory for FrequencyContentItem. createFromParcel passes the parcel to the item's
 * Parcel constructor, and newArray returns an empty typed array of the given size.
 */
package app.frequency.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class FrequencyItemCreator implements Parcelable.Creator<FrequencyContentItem> {

    @Override
    public FrequencyContentItem createFromParcel(android.os.Parcel parcel) {
        return new FrequencyContentItem(parcel);
    }

    @Override
    public FrequencyContentItem[] newArray(int size) {
        return new FrequencyContentItem[size];
    }
}

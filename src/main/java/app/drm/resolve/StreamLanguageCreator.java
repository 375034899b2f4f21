/*
 * Creator behind StreamLanguage.CREATOR: it rebuilds instances through StreamLanguage's Parcel
 * constructor and allocates null-filled arrays of the requested size.
 */
package app.drm.resolve;

import android.os.Parcel;
import android.os.Parcelable;

public final class StreamLanguageCreator implements Parcelable.Creator<StreamLanguage> {

    @Override
    public StreamLanguage createFromParcel(Parcel parcel) {
        return new StreamLanguage(parcel);
    }

    @Override
    public StreamLanguage[] newArray(int size) {
        return new StreamLanguage[size];
    }
}

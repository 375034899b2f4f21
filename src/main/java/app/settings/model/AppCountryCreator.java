/*
 * Android Parcelable.Creator for AppCountry: createFromParcel rebuilds one through its Parcel
 * constructor, and newArray allocates typed AppCountry arrays.
 */
package app.settings.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppCountryCreator implements Parcelable.Creator<AppCountry> {
    @Override
    public AppCountry createFromParcel(Parcel parcel) {
        return new AppCountry(parcel);
    }

    @Override
    public AppCountry[] newArray(int size) {
        return new AppCountry[size];
    }
}

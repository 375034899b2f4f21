/*
 * Android Creator for EntitledInfo: rebuilds one through EntitledInfo's Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package app.entitlement;

import android.os.Parcel;
import android.os.Parcelable;

public final class EntitledInfoCreator implements Parcelable.Creator<EntitledInfo> {
    @Override
    public EntitledInfo createFromParcel(Parcel parcel) {
        return new EntitledInfo(parcel);
    }

    @Override
    public EntitledInfo[] newArray(int size) {
        return new EntitledInfo[size];
    }
}

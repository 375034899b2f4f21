/*
 * Framework hook that rebuilds a DeeplinkItem through its Parcel constructor and allocates typed
 * arrays of it.
 */
package app.deeplink;

import android.os.Parcel;
import android.os.Parcelable;

public final class DeeplinkItemCreator implements Parcelable.Creator<DeeplinkItem> {
	@Override
	public DeeplinkItem[] newArray(int i) {
		return new DeeplinkItem[i];
	}

	@Override
	public DeeplinkItem createFromParcel(Parcel parcel) {
		return new DeeplinkItem(parcel);
	}
}

/*
 * Lets Android rebuild AppFilter objects from a Parcel by delegating to the Parcel constructor,
 * and allocates typed arrays of them.
 */
package app.settings.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppFilterCreator implements Parcelable.Creator<AppFilter> {

	public AppFilterCreator() {
	}

	@Override
	public AppFilter createFromParcel(final Parcel parcel) {
		return new AppFilter(parcel);
	}

	@Override
	public AppFilter[] newArray(final int size) {
		return new AppFilter[size];
	}
}

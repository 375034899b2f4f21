/*
 * Framework hook that rebuilds an AllowedAction from a Parcel and allocates typed arrays of it.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

public final class AllowedActionCreator implements Parcelable.Creator<AllowedAction> {
	@Override
	public AllowedAction createFromParcel(Parcel in) {
		return new AllowedAction(in);
	}

	@Override
	public AllowedAction[] newArray(int i) {
		return new AllowedAction[i];
	}
}

/*
 * Framework hook that rebuilds a Device from a Parcel and allocates typed arrays of it.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

public final class DeviceCreator implements Parcelable.Creator<Device> {
	@Override
	public Device createFromParcel(Parcel in) {
		return new Device(in);
	}

	@Override
	public Device[] newArray(int i) {
		return new Device[i];
	}
}

/*
 * Parcelable.Creator that lets Android rebuild a DeviceRegistrationStatusInfo from a Parcel and
 * size arrays for parceled lists of them.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

public final class DeviceRegistrationStatusInfoCreator implements Parcelable.Creator<DeviceRegistrationStatusInfo> {
	@Override
	public DeviceRegistrationStatusInfo createFromParcel(Parcel in) {
		// Builds a DeviceRegistrationStatusInfo by delegating to its Parcel constructor.
		return new DeviceRegistrationStatusInfo(in);
	}

	@Override
	public DeviceRegistrationStatusInfo[] newArray(int i) {
		// Every slot starts null; the caller fills them.
		return new DeviceRegistrationStatusInfo[i];
	}
}

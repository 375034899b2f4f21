/*
 * Android's parcel factory for VodItem: createFromParcel passes the parcel to the VodItem(Parcel)
 * constructor and newArray allocates an empty array.
 */
package app.drm.status;

import android.os.Parcel;
import android.os.Parcelable;

public final class ProgramCreator implements Parcelable.Creator<VodItem> {
  @Override
  public VodItem createFromParcel(Parcel parcel) {
    return new VodItem(parcel);
  }

  @Override
  public VodItem[] newArray(int size) {
    return new VodItem[size];
  }
}

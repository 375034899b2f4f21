/*
 * Android Parcelable creator that rebuilds DetailMediaGroup objects through their Parcel
 * constructor and allocates typed arrays of them.
 */
package app.media.detail;

import android.os.Parcel;
import android.os.Parcelable;

public final class DetailMediaGroupCreator implements Parcelable.Creator<DetailMediaGroup> {
  @Override
  public DetailMediaGroup createFromParcel(Parcel source) {
    return new DetailMediaGroup(source);
  }

  @Override
  public DetailMediaGroup[] newArray(int size) {
    return new DetailMediaGroup[size];
  }
}

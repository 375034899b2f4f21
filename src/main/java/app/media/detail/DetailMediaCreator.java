/*
 * Android Parcelable creator that rebuilds DetailMedia objects through their Parcel constructor
 * and allocates typed arrays of them.
 */
package app.media.detail;

import android.os.Parcel;
import android.os.Parcelable;

public final class DetailMediaCreator implements Parcelable.Creator<DetailMedia> {
  @Override
  public DetailMedia createFromParcel(Parcel source) {
    return new DetailMedia(source);
  }

  @Override
  public DetailMedia[] newArray(int size) {
    return new DetailMedia[size];
  }
}

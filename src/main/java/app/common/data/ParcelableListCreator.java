/*
 * Creator behind ParcelableList.CREATOR: it rebuilds a list through the Parcel constructor and
 * allocates arrays of the requested length.
 */
package app.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableListCreator implements Parcelable.Creator<ParcelableList<?>> {
  @Override
  public ParcelableList<?> createFromParcel(Parcel input) {
    return new ParcelableList<>(input);
  }

  @Override
  public ParcelableList<?>[] newArray(int count) {
    return new ParcelableList[count];
  }
}

/*
 * Creator behind StringMap.CREATOR: it rebuilds a map through the Parcel constructor and sizes the
 * arrays it returns.
 */
package app.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringMapCreator implements Parcelable.Creator<StringMap> {
  @Override
  public StringMap createFromParcel(Parcel input) {
    return new StringMap(input);
  }

  @Override
  public StringMap[] newArray(int count) {
    return new StringMap[count];
  }
}

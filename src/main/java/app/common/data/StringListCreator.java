/*
 * Creator behind StringList.CREATOR: it rebuilds a list through the Parcel constructor and sizes
 * the arrays it returns.
 */
package app.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringListCreator implements Parcelable.Creator<StringList> {
  @Override
  public StringList createFromParcel(Parcel input) {
    return new StringList(input);
  }

  @Override
  public StringList[] newArray(int count) {
    return new StringList[count];
  }
}

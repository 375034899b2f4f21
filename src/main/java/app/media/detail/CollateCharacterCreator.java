/*
 * Android Parcelable creator that rebuilds CollateCharacter objects through their Parcel
 * constructor and allocates typed arrays of them.
 */
package app.media.detail;

import android.os.Parcel;
import android.os.Parcelable;

public final class CollateCharacterCreator implements Parcelable.Creator<CollateCharacter> {
  @Override
  public CollateCharacter createFromParcel(Parcel source) {
    return new CollateCharacter(source);
  }

  @Override
  public CollateCharacter[] newArray(int size) {
    return new CollateCharacter[size];
  }
}

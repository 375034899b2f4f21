/*
 * Parcelable creator that rebuilds an Image through Image's parcel constructor and allocates typed
 * Image arrays.
 */
package app.guide.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ImageCreator implements Parcelable.Creator<Image> {
  @Override
  public Image createFromParcel(Parcel in) {
    return new Image(in);
  }

  @Override
  public Image[] newArray(int size) {
    return new Image[size];
  }
}

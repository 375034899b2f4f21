package app.guide.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Goes through Video(Parcel), which reads the fields in the same order Video.writeToParcel writes
 * them.
 */
public final class VideoCreator implements Parcelable.Creator<Video> {
  @Override
  public Video createFromParcel(Parcel in) {
    return new Video(in);
  }

  @Override
  public Video[] newArray(int size) {
    return new Video[size];
  }
}

/*
 * Android Parcelable.Creator that rebuilds FrequencyVideo through its Parcel constructor and
 * allocates null-filled FrequencyVideo arrays of the requested size.
 */
package app.frequency.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class FrequencyVideoParcelCreator implements Parcelable.Creator<FrequencyVideo> {
   public FrequencyVideo createFromParcel(Parcel parcel) {
      return new FrequencyVideo(parcel);
   }

   public FrequencyVideo[] newArray(int size) {
      return new FrequencyVideo[size];
   }
}

/*
 * Android's parcel factory for Listing: createFromParcel calls the Parcel constructor, and
 * newArray allocates an empty typed array.
 */
package app.drm.status;

import android.os.Parcel;
import android.os.Parcelable;

public final class ListingCreator implements Parcelable.Creator<Listing> {
  @Override
  public Listing createFromParcel(Parcel parcel) {
    return new Listing(parcel);
  }

  @Override
  public Listing[] newArray(int size) {
    return new Listing[size];
  }
}

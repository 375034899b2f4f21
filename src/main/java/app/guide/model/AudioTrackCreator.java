/*
 * Parcelable.Creator that rebuilds AudioTrack instances through their Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package app.guide.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioTrackCreator implements Parcelable.Creator<AudioTrack>
{
  @Override public AudioTrack createFromParcel(Parcel parcel) { return new AudioTrack(parcel); }
  @Override public AudioTrack[] newArray(int size) { return new AudioTrack[size]; }
}

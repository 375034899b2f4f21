/*
 * Immutable audio-track description, a language plus an optional purpose, that can travel in an
 * Android Parcel and compares by value. writeToParcel and the Parcel constructor must use the same
 * order, lang then audioPurpose, because a Parcel is read back sequentially. CREATOR hands
 * incoming parcels to that constructor.
 */
package app.guide.model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AudioTrack implements Parcelable
{
  public final String lang;
  public final String audioPurpose;

  public AudioTrack(Parcel parcel)
  {
    // Reads lang before audioPurpose, mirroring writeToParcel's order; audioPurpose may come back
    // null.
    this(requireLang(parcel.readString()), parcel.readString());
  }

  public AudioTrack(String lang, String audioPurpose)
  {
    this.lang = lang;
    this.audioPurpose = audioPurpose;
  }

  // lang is non-null; a missing value from the parcel fails the same way as Kotlin's null check
  private static String requireLang(String lang)
  {
    if (lang == null)
    {
      Intrinsics.throwNpe();
      throw null;
    }
    return lang;
  }

  public String getAudioPurpose() { return audioPurpose; }
  public String getLang() { return lang; }

  @Override public int describeContents() { return 0; }
  @Override public void writeToParcel(Parcel parcel, int i)
  {
    parcel.writeString(lang);
    parcel.writeString(audioPurpose);
  }

  @Override public String toString()
  {
    return "AudioTrack(lang=" + lang + ", audioPurpose=" + audioPurpose + ")";
  }

  @Override public int hashCode()
  {
    // For lang hash 7 and audioPurpose hash 3 the result is 7*31+3 = 220; a null field counts as
    // 0.
    return (lang != null ? lang.hashCode() : 0) * 31 + (audioPurpose != null ? audioPurpose.hashCode() : 0);
  }

  @Override public boolean equals(Object obj)
  {
    if (this == obj)
      return true;

    if (!(obj instanceof AudioTrack))
      return false;

    AudioTrack other = (AudioTrack)obj;
    // Both fields are compared null-safely, so two tracks with equal lang and null audioPurpose
    // are equal.
    return !(!Intrinsics.areEqual(lang, other.lang) || !Intrinsics.areEqual(audioPurpose, other.audioPurpose));
  }

  public static final class ConstructorAccess
  {
    public ConstructorAccess() {}

    public ConstructorAccess(DefaultConstructorMarker marker)
    {
      this();
    }
  }

  public static final Parcelable.Creator<AudioTrack> CREATOR;
  static { CREATOR = new AudioTrackCreator(); new ConstructorAccess(null); }
}

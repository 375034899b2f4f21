/*
 * Immutable value pairing a character string with a facet count, which can be packed into an
 * Android Parcel, rebuilt from one and compared by value. writeToParcel and the Parcel constructor
 * must keep the same field order, string first and int second. CREATOR hands incoming parcels to
 * that constructor.
 */
package app.media.detail;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CollateCharacter implements Parcelable {
  public final String character;
  public final int facetCount;

  public CollateCharacter(final String character, final int facetCount) {
    this.character = character;
    this.facetCount = facetCount;
  }

  public String getCharacter() {
    return character;
  }

  public int getFacetCount() {
    return facetCount;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.character);
    dest.writeInt(this.facetCount);
  }

  /**
   * Reads in the order writeToParcel wrote. A null string makes it throw NullPointerException
   * instead of building an object with a null character.
   */
  public CollateCharacter(Parcel in) {
    String character = in.readString();
    if (character == null) {
      Intrinsics.throwNpe();
    }
    this.character = character;
    this.facetCount = in.readInt();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CollateCharacter)) return false;
    CollateCharacter that = (CollateCharacter) other;
    return Intrinsics.areEqual(character, that.character) && facetCount == that.facetCount;
  }

  @Override
  public int hashCode() {
    // Example: character "A" (hash 65) with facetCount 3 gives 65 * 31 + 3 = 2018.
    return (character != null ? character.hashCode() : 0) * 31 + facetCount;
  }

  @Override
  public String toString() {
    return "CollateCharacter(character=" + character + ", facetCount=" + facetCount + ")";
  }

  public static final Parcelable.Creator<CollateCharacter> CREATOR;

  static {
    // The companion instance is created but not kept.
    new Companion(null);
    CREATOR = new CollateCharacterCreator();
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}

/*
 * Immutable wrapper around a ParcelableList of CollateCharacter, the shape its JSON adapter
 * encodes and decodes. Equality, hash and text form all depend only on that one list, so two feeds
 * with equal lists are equal, and a null list hashes to 0.
 */
package app.media.detail;

import app.common.data.ParcelableList;
import kotlin.jvm.internal.Intrinsics;

public final class CollateCharacterFeed {
  public final ParcelableList<CollateCharacter> collateCharacters;

  public CollateCharacterFeed(final ParcelableList<CollateCharacter> collateCharacters) {
    this.collateCharacters = collateCharacters;
  }

  public ParcelableList<CollateCharacter> getCollateCharacters() {
    return collateCharacters;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CollateCharacterFeed)) return false;
    CollateCharacterFeed that = (CollateCharacterFeed) other;
    return Intrinsics.areEqual(collateCharacters, that.collateCharacters);
  }

  @Override
  public int hashCode() {
    return collateCharacters != null ? collateCharacters.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "CollateCharacterFeed(collateCharacters=" + collateCharacters + ")";
  }
}

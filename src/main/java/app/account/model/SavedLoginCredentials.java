/*
 * Holds one set of LoginCredentials. Its string form, hash code and equality all come from that
 * set alone, so two holders are equal exactly when their sets are equal, and two holders with null
 * sets are equal too.
 */
package app.account.model;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class SavedLoginCredentials {
  public final Set<LoginCredentials> items;

  public final Set<LoginCredentials> getItems() {
    return this.items;
  }

  public SavedLoginCredentials(Set<LoginCredentials> items) {
    super();
    this.items = items;
  }

  @Override
  public String toString() {
    return "SavedLoginCredentials(items=" + this.items + ")";
  }

  @Override
  public int hashCode() {
    Set<LoginCredentials> items = this.items;
    // A null set hashes to 0 instead of throwing, so a holder built with null items can still go
    // into hash-based collections.
    return items != null ? items.hashCode() : 0;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof SavedLoginCredentials) {
        SavedLoginCredentials that = (SavedLoginCredentials)other;
        if (Intrinsics.areEqual(this.items, that.items)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}

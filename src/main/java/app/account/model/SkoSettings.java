/*
 * Pairs a status string with an optional last-update number. Equality and hash code compare both
 * fields and treat two nulls as equal.
 */
package app.account.model;

import kotlin.jvm.internal.Intrinsics;

public final class SkoSettings {
  public final Long lastUpdated;
  public final String status;

  public final Long getLastUpdated() {
    return this.lastUpdated;
  }

  public final String getStatus() {
    return this.status;
  }

  /**
   * The constructor takes status first and then lastUpdated, the reverse of the field
   * declarations, and checks neither argument for null.
   */
  public SkoSettings(String status, Long lastUpdated) {
    super();
    this.status = status;
    this.lastUpdated = lastUpdated;
  }

  @Override
  public String toString() {
    return "SkoSettings(status=" + this.status + ", lastUpdated=" + this.lastUpdated + ")";
  }

  @Override
  public int hashCode() {
    String status = this.status;
    int statusHash = status != null ? status.hashCode() : 0;
    Long lastUpdated = this.lastUpdated;
    // Example: status "a" (hash 97) with a null lastUpdated gives 97 * 31 + 0 = 3007.
    return statusHash * 31 + (lastUpdated != null ? lastUpdated.hashCode() : 0);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof SkoSettings) {
        SkoSettings that = (SkoSettings)other;
        if (Intrinsics.areEqual(this.status, that.status) && Intrinsics.areEqual(this.lastUpdated, that.lastUpdated)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}

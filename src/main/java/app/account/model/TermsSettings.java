/*
 * Holds a terms version, an opted-in flag, a requires-opt-in flag and an opt date, all nullable.
 * Only isOptedIn and requiresOptIn are non-final. isOptedIn has a setter, while requiresOptIn has
 * none and is declared volatile, so a write to its public field from one thread is visible to
 * later reads in other threads. Equality and hash code cover all four fields.
 */
package app.account.model;

import kotlin.jvm.internal.Intrinsics;

public final class TermsSettings {
  public Boolean isOptedIn;
  public final Long optDate;
  public volatile Boolean requiresOptIn;
  public final String version;

  public final String getVersion() {
    return this.version;
  }

  public final Boolean getIsOptedIn() {
    return this.isOptedIn;
  }

  public final void setIsOptedIn(Boolean isOptedIn) {
    this.isOptedIn = isOptedIn;
  }

  public final Long getOptDate() {
    return this.optDate;
  }

  /**
   * The constructor takes version, isOptedIn, requiresOptIn, optDate, which differs from the field
   * declaration order. None of the arguments is checked for null.
   */
  public TermsSettings(String version, Boolean isOptedIn, Boolean requiresOptIn, Long optDate) {
    super();
    this.version = version;
    this.isOptedIn = isOptedIn;
    this.requiresOptIn = requiresOptIn;
    this.optDate = optDate;
  }

  public final Boolean getRequiresOptIn() {
    return this.requiresOptIn;
  }

  @Override
  public String toString() {
    return "TermsSettings(version=" + this.version + ", isOptedIn=" + this.isOptedIn + ", requiresOptIn=" + this.requiresOptIn + ", optDate=" + this.optDate + ")";
  }

  @Override
  public int hashCode() {
    String version = this.version;
    int versionHash = version != null ? version.hashCode() : 0;
    // Boolean hashes are 1231 for true and 1237 for false. For example, a null version, isOptedIn
    // true and all other fields null give ((0 * 31 + 1231) * 31 + 0) * 31 + 0 = 1182991.
    Boolean flag = this.isOptedIn;
    int isOptedInHash = flag != null ? flag.hashCode() : 0;
    flag = this.requiresOptIn;
    int requiresOptInHash = flag != null ? flag.hashCode() : 0;
    Long optDate = this.optDate;
    return ((versionHash * 31 + isOptedInHash) * 31 + requiresOptInHash) * 31 + (optDate != null ? optDate.hashCode() : 0);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof TermsSettings) {
        TermsSettings that = (TermsSettings)other;
        if (Intrinsics.areEqual(this.version, that.version) && Intrinsics.areEqual(this.isOptedIn, that.isOptedIn) && Intrinsics.areEqual(this.requiresOptIn, that.requiresOptIn) && Intrinsics.areEqual(this.optDate, that.optDate)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}

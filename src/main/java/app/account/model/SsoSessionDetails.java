/*
 * Holds five strings describing a session: state, authorization URI, validity token, redirect URI
 * and delete-session URI. It exposes them only as public final fields, with no getters. Equality
 * and hash code cover all five fields and allow nulls. The string form uses the prefix
 * SSOSessionDetails rather than the class name.
 */
package app.account.model;

import kotlin.jvm.internal.Intrinsics;

public final class SsoSessionDetails {
  public final String authorizationUri;
  public final String deleteSessionUri;
  public final String redirectUri;
  public final String state;
  public final String validityToken;

  /**
   * All five parameters are strings, so swapping two of them still compiles. Callers must follow
   * exactly this order: state, authorizationUri, validityToken, redirectUri, deleteSessionUri.
   */
  public SsoSessionDetails(String state, String authorizationUri, String validityToken, String redirectUri, String deleteSessionUri) {
    super();
    this.state = state;
    this.authorizationUri = authorizationUri;
    this.validityToken = validityToken;
    this.redirectUri = redirectUri;
    this.deleteSessionUri = deleteSessionUri;
  }

  @Override
  public String toString() {
    return "SSOSessionDetails(state=" + this.state + ", authorizationUri=" + this.authorizationUri + ", validityToken=" + this.validityToken + ", redirectUri=" + this.redirectUri + ", deleteSessionUri=" + this.deleteSessionUri + ")";
  }

  @Override
  public int hashCode() {
    String value = this.state;
    int stateHash = value != null ? value.hashCode() : 0;
    value = this.authorizationUri;
    int authorizationUriHash = value != null ? value.hashCode() : 0;
    value = this.validityToken;
    int validityTokenHash = value != null ? value.hashCode() : 0;
    value = this.redirectUri;
    int redirectUriHash = value != null ? value.hashCode() : 0;
    value = this.deleteSessionUri;
    // Folds the five hashes left to right with multiplier 31. For example, if only state is
    // non-null with hash h, the result is h * 31^4, wrapped as int arithmetic.
    return ((((stateHash * 31 + authorizationUriHash) * 31 + validityTokenHash) * 31 + redirectUriHash) * 31) + (value != null ? value.hashCode() : 0);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof SsoSessionDetails) {
        SsoSessionDetails that = (SsoSessionDetails)other;
        // Nulls compare equal to nulls, so two instances whose deleteSessionUri is null on both
        // sides can still be equal.
        if (Intrinsics.areEqual(this.state, that.state) && Intrinsics.areEqual(this.authorizationUri, that.authorizationUri) && Intrinsics.areEqual(this.validityToken, that.validityToken) && Intrinsics.areEqual(this.redirectUri, that.redirectUri) && Intrinsics.areEqual(this.deleteSessionUri, that.deleteSessionUri)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}

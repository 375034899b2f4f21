/*
 * Mutable holder for a session's boolean feature and opt-in flags, a terms version string and a
 * set of permission strings. Every field has a getter, and every field except permissions has a
 * setter. The mask-taking constructor replaces selected arguments with defaults and then delegates
 * to the full constructor. The no-argument constructor sets every mask bit, giving all flags
 * false, termsVersion null and an empty HashSet. equals and hashCode read all seventeen fields, so
 * changing a flag after the object is stored in a hash-based collection changes its hash.
 */
package app.account.model;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SessionPermissions {
  public boolean bestOfWebEnabled;
  public boolean eos;
  public boolean hasRecommendations;
  public boolean hasVod;
  public boolean ndh;
  public boolean obo;
  public boolean oboCustomer;
  /**
   * getPermissions returns this very set, not a copy, so changes made through the returned
   * reference show up in this instance, its hash code and its equality.
   */
  public Set<String> permissions;
  public boolean rengOptInEnabled;
  public boolean rengOptedIn;
  public boolean rengOptedOut;
  public boolean replay;
  public boolean replayOptedIn;
  public boolean skoEnabled;
  public boolean skoOptedIn;
  public boolean termsAccepted;
  /**
   * The only nullable scalar field. It is null whenever its mask bit selects the default.
   */
  public String termsVersion;

  static {
    // Creates a Companion instance and discards it. The class keeps no reference to it.
    new Companion(null);
  }

  public final boolean getObo() {
    return this.obo;
  }

  public final void setObo(boolean obo) {
    this.obo = obo;
  }

  public final boolean getOboCustomer() {
    return this.oboCustomer;
  }

  public final void setOboCustomer(boolean oboCustomer) {
    this.oboCustomer = oboCustomer;
  }

  public final boolean getReplay() {
    return this.replay;
  }

  public final void setReplay(boolean replay) {
    this.replay = replay;
  }

  public final boolean getReplayOptedIn() {
    return this.replayOptedIn;
  }

  public final void setReplayOptedIn(boolean replayOptedIn) {
    this.replayOptedIn = replayOptedIn;
  }

  public final boolean getTermsAccepted() {
    return this.termsAccepted;
  }

  public final void setTermsAccepted(boolean termsAccepted) {
    this.termsAccepted = termsAccepted;
  }

  public final boolean getSkoEnabled() {
    return this.skoEnabled;
  }

  public final void setSkoEnabled(boolean skoEnabled) {
    this.skoEnabled = skoEnabled;
  }

  public final boolean getSkoOptedIn() {
    return this.skoOptedIn;
  }

  public final void setSkoOptedIn(boolean skoOptedIn) {
    this.skoOptedIn = skoOptedIn;
  }

  public final boolean getNdh() {
    return this.ndh;
  }

  public final void setNdh(boolean ndh) {
    this.ndh = ndh;
  }

  public final boolean getRengOptedIn() {
    return this.rengOptedIn;
  }

  public final void setRengOptedIn(boolean rengOptedIn) {
    this.rengOptedIn = rengOptedIn;
  }

  public final boolean getRengOptedOut() {
    return this.rengOptedOut;
  }

  public final void setRengOptedOut(boolean rengOptedOut) {
    this.rengOptedOut = rengOptedOut;
  }

  public final boolean getRengOptInEnabled() {
    return this.rengOptInEnabled;
  }

  public final void setRengOptInEnabled(boolean rengOptInEnabled) {
    this.rengOptInEnabled = rengOptInEnabled;
  }

  public final String getTermsVersion() {
    return this.termsVersion;
  }

  public final void setTermsVersion(String termsVersion) {
    this.termsVersion = termsVersion;
  }

  /**
   * Unlike every other boolean accessor here, this one uses an is prefix. Callers looking for a
   * get-prefixed name will not find one.
   */
  public final boolean isBestOfWebEnabled() {
    return this.bestOfWebEnabled;
  }

  public final void setBestOfWebEnabled(boolean bestOfWebEnabled) {
    this.bestOfWebEnabled = bestOfWebEnabled;
  }

  public final boolean getHasRecommendations() {
    return this.hasRecommendations;
  }

  public final void setHasRecommendations(boolean hasRecommendations) {
    this.hasRecommendations = hasRecommendations;
  }

  public final boolean getHasVod() {
    return this.hasVod;
  }

  public final void setHasVod(boolean hasVod) {
    this.hasVod = hasVod;
  }

  /**
   * No setter matches this getter. The set can still be replaced through the public field or
   * changed through the returned reference.
   */
  public final Set<String> getPermissions() {
    return this.permissions;
  }

  public final boolean getEos() {
    return this.eos;
  }

  public final void setEos(boolean eos) {
    this.eos = eos;
  }

  /**
   * Stores each argument exactly as given, with no null checks. A null permissions set is kept,
   * and hashCode then folds it in as 0.
   */
  public SessionPermissions(boolean obo, boolean oboCustomer, boolean replay, boolean replayOptedIn, boolean termsAccepted, boolean skoEnabled, boolean skoOptedIn, boolean ndh, boolean rengOptedIn, boolean rengOptedOut, boolean rengOptInEnabled, String termsVersion, boolean bestOfWebEnabled, boolean hasRecommendations, boolean hasVod, Set<String> permissions, boolean eos) {
    super();
    this.obo = obo;
    this.oboCustomer = oboCustomer;
    this.replay = replay;
    this.replayOptedIn = replayOptedIn;
    this.termsAccepted = termsAccepted;
    this.skoEnabled = skoEnabled;
    this.skoOptedIn = skoOptedIn;
    this.ndh = ndh;
    this.rengOptedIn = rengOptedIn;
    this.rengOptedOut = rengOptedOut;
    this.rengOptInEnabled = rengOptInEnabled;
    this.termsVersion = termsVersion;
    this.bestOfWebEnabled = bestOfWebEnabled;
    this.hasRecommendations = hasRecommendations;
    this.hasVod = hasVod;
    this.permissions = permissions;
    this.eos = eos;
  }

  // Each bit set in defaultsMask replaces the matching argument with its default value.
  public SessionPermissions(boolean obo, boolean oboCustomer, boolean replay, boolean replayOptedIn, boolean termsAccepted, boolean skoEnabled, boolean skoOptedIn, boolean ndh, boolean rengOptedIn, boolean rengOptedOut, boolean rengOptInEnabled, String termsVersion, boolean bestOfWebEnabled, boolean hasRecommendations, boolean hasVod, Set permissions, boolean eos, int defaultsMask, DefaultConstructorMarker marker) {
    // Bits map to parameters in constructor order, from 1 for obo up to 0x10000 for eos. For
    // example, a mask of 0x800 | 0x8000 keeps every flag as passed but sets termsVersion to null
    // and permissions to a new empty HashSet. The marker argument is never read.
    this((defaultsMask & 1) != 0 ? false : obo, (defaultsMask & 2) != 0 ? false : oboCustomer, (defaultsMask & 4) != 0 ? false : replay,
        (defaultsMask & 8) != 0 ? false : replayOptedIn, (defaultsMask & 0x10) != 0 ? false : termsAccepted, (defaultsMask & 0x20) != 0 ? false : skoEnabled,
        (defaultsMask & 0x40) != 0 ? false : skoOptedIn, (defaultsMask & 0x80) != 0 ? false : ndh, (defaultsMask & 0x100) != 0 ? false : rengOptedIn,
        (defaultsMask & 0x200) != 0 ? false : rengOptedOut, (defaultsMask & 0x400) != 0 ? false : rengOptInEnabled, (defaultsMask & 0x800) != 0 ? null : termsVersion,
        (defaultsMask & 0x1000) != 0 ? false : bestOfWebEnabled, (defaultsMask & 0x2000) != 0 ? false : hasRecommendations, (defaultsMask & 0x4000) != 0 ? false : hasVod,
        (defaultsMask & 0x8000) != 0 ? new HashSet() : permissions, (defaultsMask & 0x10000) != 0 ? false : eos);
  }

  public SessionPermissions() {
    // 131071 is 0x1FFFF, the seventeen low bits all set, so every argument written here is
    // overridden. permissions therefore ends up as a new empty HashSet, not the null passed in the
    // call.
    this(false, false, false, false, false, false, false, false, false, false, false, null, false, false, false, null, false, 131071, null);
  }

  @Override
  public String toString() {
    // Fields are listed in constructor order rather than declaration order, so the output mirrors
    // the constructor's argument list.
    return "SessionPermissions(obo=" + this.obo + ", oboCustomer=" + this.oboCustomer + ", replay=" + this.replay + ", replayOptedIn=" + this.replayOptedIn + ", termsAccepted=" + this.termsAccepted + ", skoEnabled=" + this.skoEnabled + ", skoOptedIn=" + this.skoOptedIn + ", ndh=" + this.ndh + ", rengOptedIn=" + this.rengOptedIn + ", rengOptedOut=" + this.rengOptedOut + ", rengOptInEnabled=" + this.rengOptInEnabled + ", termsVersion=" + this.termsVersion + ", bestOfWebEnabled=" + this.bestOfWebEnabled + ", hasRecommendations=" + this.hasRecommendations + ", hasVod=" + this.hasVod + ", permissions=" + this.permissions + ", eos=" + this.eos + ")";
  }

  @Override
  public int hashCode() {
    // Folds fields in constructor order with multiplier 31, counting booleans as 1 or 0 and null
    // references as 0. For instance, with only obo true the running value is 1, then 31 after
    // oboCustomer, then 961 after replay, and each further all-false step multiplies by 31 again.
    // Products overflow and wrap as plain int arithmetic.
    int result = this.obo ? 1 : 0;
    result = result * 31 + (this.oboCustomer ? 1 : 0);
    result = result * 31 + (this.replay ? 1 : 0);
    result = result * 31 + (this.replayOptedIn ? 1 : 0);
    result = result * 31 + (this.termsAccepted ? 1 : 0);
    result = result * 31 + (this.skoEnabled ? 1 : 0);
    result = result * 31 + (this.skoOptedIn ? 1 : 0);
    result = result * 31 + (this.ndh ? 1 : 0);
    result = result * 31 + (this.rengOptedIn ? 1 : 0);
    result = result * 31 + (this.rengOptedOut ? 1 : 0);
    result = result * 31 + (this.rengOptInEnabled ? 1 : 0);
    String termsVersion = this.termsVersion;
    result = result * 31 + (termsVersion != null ? termsVersion.hashCode() : 0);
    result = result * 31 + (this.bestOfWebEnabled ? 1 : 0);
    result = result * 31 + (this.hasRecommendations ? 1 : 0);
    result = result * 31 + (this.hasVod ? 1 : 0);
    Set<String> permissions = this.permissions;
    result = result * 31 + (permissions != null ? permissions.hashCode() : 0);
    result = result * 31 + (this.eos ? 1 : 0);
    return result;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof SessionPermissions) {
        SessionPermissions that = (SessionPermissions)other;
        // Checks the same seventeen fields as hashCode, with null-tolerant comparison for
        // termsVersion and permissions. Two instances from the no-argument constructor are
        // therefore equal, since their empty sets compare equal.
        if ((this.obo == that.obo) && (this.oboCustomer == that.oboCustomer) && (this.replay == that.replay) && (this.replayOptedIn == that.replayOptedIn) && (this.termsAccepted == that.termsAccepted) && (this.skoEnabled == that.skoEnabled) && (this.skoOptedIn == that.skoOptedIn) && (this.ndh == that.ndh) && (this.rengOptedIn == that.rengOptedIn) && (this.rengOptedOut == that.rengOptedOut) && (this.rengOptInEnabled == that.rengOptInEnabled) && Intrinsics.areEqual(this.termsVersion, that.termsVersion) && (this.bestOfWebEnabled == that.bestOfWebEnabled) && (this.hasRecommendations == that.hasRecommendations) && (this.hasVod == that.hasVod) && Intrinsics.areEqual(this.permissions, that.permissions) && (this.eos == that.eos)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  /**
   * Has no members beyond its constructors. The marker overload ignores its argument and delegates
   * to the no-argument one.
   */
  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}

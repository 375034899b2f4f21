package app.cookies;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Cookie;

/**
 * Keeps Cookies unique. Two Cookies are equal if they have the same identity, even if their values and expiration dates are different.
 */
public final class IdentifiableCookie {
    public final Cookie cookie;

    public IdentifiableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    public final Cookie getCookie() {
        return this.cookie;
    }

    /**
     * A cookie counts as expired when expiresAt() (stored as expiresAt by fromCookie) is at or before now.
     */
    public final boolean isExpired() {
        return this.cookie.expiresAt() <= System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IdentifiableCookie)) {
            return false;
        }
        IdentifiableCookie it = (IdentifiableCookie) other;
        return Intrinsics.areEqual(this.cookie.name(), it.cookie.name()) && Intrinsics.areEqual(this.cookie.domain(), it.cookie.domain()) && Intrinsics.areEqual(this.cookie.path(), it.cookie.path()) && this.cookie.hostOnly() == it.cookie.hostOnly();
    }

    @Override
    public int hashCode() {
        // Uses the same four values as equals, so equal cookies hash alike.
        int result = 17;
        result = result * 31 + this.cookie.name().hashCode();
        result = result * 31 + this.cookie.domain().hashCode();
        result = result * 31 + this.cookie.path().hashCode();
        result = result * 31 + (!this.cookie.hostOnly() ? 1 : 0);
        return result;
    }
}

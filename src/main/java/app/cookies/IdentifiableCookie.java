package app.cookies;

import i.f.b.k_2;

import k.t;

/**
 * Keeps Cookies unique. Two Cookies are equal if they have the same identity, even if their values and expiration dates are different.
 */
public final class IdentifiableCookie {
    public final t cookie;

    public IdentifiableCookie(t cookie) {
        this.cookie = cookie;
    }

    public final t getCookie() {
        return this.cookie;
    }

    /**
     * A cookie counts as expired when b() (stored as expiresAt by fromCookie) is at or before now.
     */
    public final boolean isExpired() {
        return this.cookie.b() <= System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IdentifiableCookie)) {
            return false;
        }
        IdentifiableCookie it = (IdentifiableCookie) other;
        return k_2.a(this.cookie.e(), it.cookie.e()) && k_2.a(this.cookie.a(), it.cookie.a()) && k_2.a(this.cookie.f(), it.cookie.f()) && this.cookie.c() == it.cookie.c();
    }

    @Override
    public int hashCode() {
        // Uses the same four values as equals, so equal cookies hash alike.
        int result = 17;
        result = result * 31 + this.cookie.e().hashCode();
        result = result * 31 + this.cookie.a().hashCode();
        result = result * 31 + this.cookie.f().hashCode();
        result = result * 31 + (this.cookie.c() ^ true ? 1 : 0);
        return result;
    }
}

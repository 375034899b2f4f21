/*
 * Holds the nine fields of an OkHttp Cookie as plain values, so a cookie can be written to and
 * read from the preferences. Companion.fromCookie copies a Cookie into this form. toCookie
 * rebuilds a Cookie from it, or returns null once the stored expiry has passed. Equality and
 * hashing cover all nine fields, unlike IdentifiableCookie, so two copies that differ only in
 * value or expiry are not equal.
 */
package app.cookies;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Cookie;

/**
 * Basically [Cookie], but make it serializable.
 */
public final class SerializableCookie {
    public static final Companion Companion = new Companion(null);
    public final String name;
    public final String value;
    public final long expiresAt;
    public final String domain;
    public final String path;
    public final boolean secure;
    public final boolean httpOnly;
    public final boolean persistent;
    public final boolean hostOnly;

    public SerializableCookie(
            String name,
            String value,
            long expiresAt,
            String domain,
            String path,
            boolean secure,
            boolean httpOnly,
            boolean persistent,
            boolean hostOnly) {
        this.name = name;
        this.value = value;
        this.expiresAt = expiresAt;
        this.domain = domain;
        this.path = path;
        this.secure = secure;
        this.httpOnly = httpOnly;
        this.persistent = persistent;
        this.hostOnly = hostOnly;
    }

    public final String getDomain() {
        return this.domain;
    }

    public final long getExpiresAt() {
        return this.expiresAt;
    }

    public final boolean getHostOnly() {
        return this.hostOnly;
    }

    public final boolean getHttpOnly() {
        return this.httpOnly;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPath() {
        return this.path;
    }

    public final boolean getPersistent() {
        return this.persistent;
    }

    public final boolean getSecure() {
        return this.secure;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Returns null when expiresAt is at or before now; for example, expiresAt 1000 with the clock
     * at 1000 gives null. Otherwise the stored fields are fed back into Cookie.Builder.
     */
    public final Cookie toCookie() {
        if (this.expiresAt <= System.currentTimeMillis()) {
            return null;
        } else {
            Cookie.Builder builder = new Cookie.Builder();
            builder.name(this.name);
            builder.value(this.value);
            builder.path(this.path);
            if (this.httpOnly) {
                builder.httpOnly();
            }

            if (this.secure) {
                builder.secure();
            }

            // hostOnlyDomain restores hostOnly as true, while domain leaves it false. This keeps
            // the flag that IdentifiableCookie compares.
            if (this.hostOnly) {
                builder.hostOnlyDomain(this.domain);
            } else {
                builder.domain(this.domain);
            }

            // Only persistent cookies get an explicit expiry, so a rebuilt session cookie stays
            // non-persistent. The expiry check above still used its stored expiresAt.
            if (this.persistent) {
                builder.expiresAt(this.expiresAt);
            }

            return builder.build();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SerializableCookie) {
                SerializableCookie that = (SerializableCookie) other;
                // Unlike IdentifiableCookie, all nine fields must match, including value and
                // expiresAt.
                if (Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.value, that.value) && this.expiresAt == that.expiresAt && Intrinsics.areEqual(this.domain, that.domain) && Intrinsics.areEqual(this.path, that.path) && this.secure == that.secure && this.httpOnly == that.httpOnly && this.persistent == that.persistent && this.hostOnly == that.hostOnly) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String name = this.name;
        // Each step adds one field and multiplies by 31. A null string counts as 0.
        int result = (name != null ? name.hashCode() : 0) * 31;
        String value = this.value;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        long expiresAt = this.expiresAt;
        String domain = this.domain;
        // The long expiry is folded into an int by XOR of its high and low halves. For example,
        // expiresAt 0x100000002 gives 1 ^ 2 = 3.
        result = ((result + (int) (expiresAt ^ expiresAt >>> 32)) * 31 + (domain != null ? domain.hashCode() : 0)) * 31;
        String path = this.path;
        result = (result + (path != null ? path.hashCode() : 0)) * 31;
        result = (result + (this.secure ? 1 : 0)) * 31;
        result = (result + (this.httpOnly ? 1 : 0)) * 31;
        result = (result + (this.persistent ? 1 : 0)) * 31;
        return result + (this.hostOnly ? 1 : 0);
    }

    @Override
    public String toString() {
        return "SerializableCookie(name=" + this.name + ", value=" + this.value + ", expiresAt=" + this.expiresAt + ", domain=" + this.domain + ", path=" + this.path + ", secure=" + this.secure + ", httpOnly=" + this.httpOnly + ", persistent=" + this.persistent + ", hostOnly=" + this.hostOnly + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Arguments follow the constructor order, so name(), value(), expiresAt(), domain(), path(), secure(), httpOnly(), persistent(), hostOnly()
         * become name, value, expiresAt, domain, path, secure, httpOnly, persistent, hostOnly.
         */
        public final SerializableCookie fromCookie(Cookie cookie) {
            return new SerializableCookie(cookie.name(), cookie.value(), cookie.expiresAt(), cookie.domain(), cookie.path(), cookie.secure(), cookie.httpOnly(), cookie.persistent(), cookie.hostOnly());
        }

        /**
         * Called by the static Companion initializer. The marker is ignored and the no-argument
         * constructor runs.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Wraps the list of SerializableCookie stored under one preferences key, with equality based on
 * the list contents.
 */
package app.cookies;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Represents a list of persisted cookies.
 */
public final class SerializedCookiesList {
    /**
     * When persistCookies builds it, the order follows the iteration order of the persisted set.
     */
    public final List<SerializableCookie> cookies;

    public SerializedCookiesList(List<SerializableCookie> cookies) {
        this.cookies = cookies;
    }

    public final List<SerializableCookie> getCookies() {
        return this.cookies;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SerializedCookiesList) {
                SerializedCookiesList that = (SerializedCookiesList) other;
                if (Intrinsics.areEqual(this.cookies, that.cookies)) {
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
        List<SerializableCookie> cookies = this.cookies;
        // A null list hashes to 0, which matches equals treating two null lists as equal.
        return cookies != null ? cookies.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SerializedCookiesList(cookies=" + this.cookies + ")";
    }
}

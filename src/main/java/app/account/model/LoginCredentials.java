/*
 * Immutable value object holding a username, a display name and a country. Equality, hashing and
 * the text form all cover the three fields in that same order.
 */
package app.account.model;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCredentials {
    public final String country;
    public final String displayName;
    public final String username;

    public LoginCredentials(String username, String displayName, String country) {
        this.username = username;
        this.displayName = displayName;
        this.country = country;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getUsername() {
        return this.username;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LoginCredentials) {
                LoginCredentials loginCredentials = (LoginCredentials) obj;
                // All three fields must match under null-safe comparison, and an object of any
                // other class is never equal, even with the same values.
                if (Intrinsics.areEqual(this.username, loginCredentials.username) && Intrinsics.areEqual(this.displayName, loginCredentials.displayName) && Intrinsics.areEqual(this.country, loginCredentials.country)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String username = this.username;
        // The hash is a base-31 polynomial: with field hashes u, d and c it is (u*31 + d)*31 + c,
        // and a null field counts as 0. The int arithmetic wraps on overflow, which hashCode
        // allows.
        int result = (username != null ? username.hashCode() : 0) * 31;
        String displayName = this.displayName;
        result = (result + (displayName != null ? displayName.hashCode() : 0)) * 31;
        String country = this.country;
        return result + (country != null ? country.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LoginCredentials(username=" + this.username + ", displayName=" + this.displayName + ", country=" + this.country + ")";
    }
}

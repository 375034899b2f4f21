/*
 * Holds one sign-in's credentials as an immutable value: a username and password, plus an optional
 * refresh token and authorization grant. Equality, hashing and the string form all cover the same
 * four fields, and each field may be null. CredentialsAdapter reads and writes these four fields
 * as JSON.
 */
package app.account.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Credentials {
    public final SSOCredentials authorizationGrant;
    public final String password;
    public final String refreshToken;
    public final String username;

    public Credentials(String username, String password, String refreshToken, SSOCredentials authorizationGrant) {
        this.username = username;
        this.password = password;
        this.refreshToken = refreshToken;
        this.authorizationGrant = authorizationGrant;
    }

    public final SSOCredentials getAuthorizationGrant() {
        return this.authorizationGrant;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final String getUsername() {
        return this.username;
    }

    // Mask bits 4 and 8 default refreshToken and authorizationGrant to null
    public Credentials(String username, String password, String refreshToken, SSOCredentials authorizationGrant, int mask, DefaultConstructorMarker marker) {
        // Bits 1 and 2 are not tested, so username and password are always kept as passed. A mask
        // of 12 drops both optional values. The marker argument is never read.
        this(username, password, (mask & 4) != 0 ? null : refreshToken, (mask & 8) != 0 ? null : authorizationGrant);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Otherwise all four fields must match under
        // null-safe equality, where two nulls count as equal.
        if (this != other) {
            if (other instanceof Credentials) {
                Credentials credentials = (Credentials) other;
                if (Intrinsics.areEqual(this.username, credentials.username) && Intrinsics.areEqual(this.password, credentials.password) && Intrinsics.areEqual(this.refreshToken, credentials.refreshToken) && Intrinsics.areEqual(this.authorizationGrant, credentials.authorizationGrant)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as a base-31 polynomial, with null counting as 0.
        // For example, username "a" (hash 97) with every other field null gives ((97*31)*31)*31 =
        // 2,889,727. Keep this in step with equals.
        String str = this.username;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String password = this.password;
        hashCode = (hashCode + (password != null ? password.hashCode() : 0)) * 31;
        str = this.refreshToken;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        SSOCredentials authorizationGrant = this.authorizationGrant;
        if (authorizationGrant != null) {
            i = authorizationGrant.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // Fields print in constructor-parameter order, and null fields print as the text null.
        StringBuilder sb = new StringBuilder("Credentials(username=");
        sb.append(this.username);
        sb.append(", password=");
        sb.append(this.password);
        sb.append(", refreshToken=");
        sb.append(this.refreshToken);
        sb.append(", authorizationGrant=");
        sb.append(this.authorizationGrant);
        sb.append(")");
        return sb.toString();
    }
}

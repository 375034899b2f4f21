/*
 * Immutable holder for three strings, authorizationCode, state and validityToken, with equality,
 * hashing and toString over all three. SSOCredentialsJsonAdapter reads it through the getters and
 * builds it through the constructor.
 */
package app.account.model;

import kotlin.jvm.internal.Intrinsics;

public final class SSOCredentials {
    public final String authorizationCode;
    public final String state;
    public final String validityToken;

    public final String getAuthorizationCode() {
        return this.authorizationCode;
    }

    public final String getState() {
        return this.state;
    }

    public final String getValidityToken() {
        return this.validityToken;
    }

    public SSOCredentials(String authorizationCode, String state, String validityToken) {
        this.authorizationCode = authorizationCode;
        this.state = state;
        this.validityToken = validityToken;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SSOCredentials) {
                SSOCredentials credentials = (SSOCredentials) other;
                // All three strings must match, and Intrinsics.areEqual lets two nulls match.
                if (Intrinsics.areEqual(this.authorizationCode, credentials.authorizationCode) && Intrinsics.areEqual(this.state, credentials.state) && Intrinsics.areEqual(this.validityToken, credentials.validityToken)) {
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
        String authorizationCode = this.authorizationCode;
        // Folds the three strings as (a*31 + s)*31 + v, with null as 0 and int overflow wrapping.
        // With hashes 1, 2 and 3 the result is (1*31+2)*31+3 = 1026.
        int hashCode = (authorizationCode != null ? authorizationCode.hashCode() : 0) * 31;
        String state = this.state;
        hashCode = (hashCode + (state != null ? state.hashCode() : 0)) * 31;
        String validityToken = this.validityToken;
        return hashCode + (validityToken != null ? validityToken.hashCode() : 0);
    }

    @Override
    public String toString() {
        // All three values are printed as they are, including validityToken.
        return "SSOCredentials(authorizationCode=" + this.authorizationCode + ", state=" + this.state + ", validityToken=" + this.validityToken + ")";
    }
}

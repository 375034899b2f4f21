/*
 * Immutable holder for one token string; equality, the hash and the text form all depend on that
 * one field.
 */
package app.account.model;

import kotlin.jvm.internal.Intrinsics;

public final class JwtTokenResponse {
    public final String token;


    public JwtTokenResponse(String token) {
        this.token = token;
    }

    public final String getToken() {
        return this.token;
    }

    @Override
    public boolean equals(Object obj) {
        // Intrinsics.areEqual is null-safe, so two instances with null tokens are equal, and
        // hashCode below returns 0 for that case to match.
        if (this != obj) {
            return (obj instanceof JwtTokenResponse) && Intrinsics.areEqual(this.token, ((JwtTokenResponse) obj).token);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.token;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "JWTTokenResponse(token=" + this.token + ")";
    }
}

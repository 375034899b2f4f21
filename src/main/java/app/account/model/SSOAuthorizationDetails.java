/*
 * Holds two SsoSessionDetails values, session and resetParentalPin, as a value object compared,
 * hashed and printed over both fields. The fields are public and final, with no getters. The
 * constructor takes session first even though resetParentalPin is declared first, so arguments
 * must follow the parameter order, not the field order.
 */
package app.account.model;

import kotlin.jvm.internal.Intrinsics;

public final class SSOAuthorizationDetails {
    public final SsoSessionDetails resetParentalPin;
    public final SsoSessionDetails session;

    public SSOAuthorizationDetails(SsoSessionDetails session, SsoSessionDetails resetParentalPin) {
        this.session = session;
        this.resetParentalPin = resetParentalPin;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SSOAuthorizationDetails) {
                SSOAuthorizationDetails details = (SSOAuthorizationDetails) other;
                // Both fields must match, and a null on both sides counts as a match through
                // Intrinsics.areEqual.
                if (Intrinsics.areEqual(this.session, details.session) && Intrinsics.areEqual(this.resetParentalPin, details.resetParentalPin)) {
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
        SsoSessionDetails session = this.session;
        // session is weighted by 31 and resetParentalPin is added, with null counting as 0. For
        // example, hashes 2 and 3 give 2*31+3 = 65.
        int hashCode = (session != null ? session.hashCode() : 0) * 31;
        SsoSessionDetails resetParentalPin = this.resetParentalPin;
        return hashCode + (resetParentalPin != null ? resetParentalPin.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SSOAuthorizationDetails(session=" + this.session + ", resetParentalPin=" + this.resetParentalPin + ")";
    }
}

/*
 * Wraps one CredentialStatus, which may be null, as the top-level payload that
 * CredentialStatusResponseJsonAdapter reads and writes. Equality and hashing delegate to that
 * single field.
 */
package app.account.settings;

import kotlin.jvm.internal.Intrinsics;

public final class CredentialStatusResponse {
    public final CredentialStatus credentialStatus;

    public CredentialStatusResponse(CredentialStatus credentialStatus) {
        this.credentialStatus = credentialStatus;
    }

    public final CredentialStatus getCredentialStatus() {
        return this.credentialStatus;
    }

    public boolean equals(Object of) {
        if (this != of) {
            return (of instanceof CredentialStatusResponse) && Intrinsics.areEqual(this.credentialStatus, ((CredentialStatusResponse) of).credentialStatus);
        }
        return true;
    }

    /**
     * The result equals the inner CredentialStatus hash, or 0 when that is null. A response
     * therefore hashes the same as its payload.
     */
    public int hashCode() {
        CredentialStatus credentialStatus = this.credentialStatus;
        if (credentialStatus != null) {
            return credentialStatus.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "CredentialStatusResponse(credentialStatus=" + this.credentialStatus + ")";
    }
}

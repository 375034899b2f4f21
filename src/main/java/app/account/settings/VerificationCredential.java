/*
 * Immutable wrapper around one nullable string, with equality, hashing and toString based on that
 * string alone.
 */
package app.account.settings;

import kotlin.jvm.internal.Intrinsics;

public final class VerificationCredential {

    public final String value;

    public final String getValue() {
        return this.value;
    }

    public VerificationCredential(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        // Two credentials are equal when their values are equal or both are null.
        if (this != other) {
            if (other instanceof VerificationCredential) {
                VerificationCredential otherCredential = (VerificationCredential) other;
                if (Intrinsics.areEqual(this.value, otherCredential.value)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String value = this.value;
        // A null value hashes to 0, consistent with equals treating two nulls as equal.
        return value != null ? value.hashCode() : 0;
    }

    public String toString() {
        return "VerificationCredential(value=" + this.value + ")";
    }
}

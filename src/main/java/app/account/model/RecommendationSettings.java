/*
 * Immutable wrapper around a single status string, with equality, hashing and toString based on
 * that string alone.
 */
package app.account.model;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendationSettings {
    public final String status;

    public final String getStatus() {
        return this.status;
    }

    public RecommendationSettings(String status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RecommendationSettings) {
                if (Intrinsics.areEqual(this.status, ((RecommendationSettings) other).status)) {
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
        String status = this.status;
        // Uses the string's own hash, or 0 when status is null, which matches how equals treats
        // two nulls as equal.
        return status != null ? status.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "RecommendationSettings(status=" + this.status + ")";
    }
}

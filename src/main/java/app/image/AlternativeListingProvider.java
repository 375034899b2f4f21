/*
 * Immutable pair of a listing id and a provider id; either may be null. Equality, hashing and the
 * text form are all built from both fields. AlternativeListingProviderJsonAdapter converts it to
 * and from JSON.
 */
package app.image;

import kotlin.jvm.internal.Intrinsics;

public final class AlternativeListingProvider {
    public final String listingId;
    public final String providerId;

    public AlternativeListingProvider(String listingId, String providerId) {
        this.listingId = listingId;
        this.providerId = providerId;
    }

    public final String getListingId() {
        return listingId;
    }

    public final String getProviderId() {
        return providerId;
    }

    /**
     * Returns true at once for the same reference. Otherwise both fields must match, and
     * Intrinsics.areEqual treats two nulls as equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AlternativeListingProvider) {
                AlternativeListingProvider that = (AlternativeListingProvider) other;
                if (Intrinsics.areEqual(this.listingId, that.listingId) && Intrinsics.areEqual(this.providerId, that.providerId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Hash is listingHash * 31 + providerHash, and a null field counts as 0. For example, with
     * both fields null the result is 0, and with only providerId null it is listingId.hashCode() *
     * 31.
     */
    public int hashCode() {
        String str = this.listingId;
        int i2 = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.providerId;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return hashCode + i2;
    }

    public String toString() {
        return "AlternativeListingProvider(listingId=" + this.listingId + ", providerId=" + this.providerId + ")";
    }
}

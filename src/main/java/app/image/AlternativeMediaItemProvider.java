/*
 * Immutable pair of a media item id and a provider id; either may be null. Equality, hashing and
 * the text form all use both fields. AlternativeMediaItemProviderJsonAdapter reads and writes it
 * as JSON.
 */
package app.image;

import kotlin.jvm.internal.Intrinsics;

public final class AlternativeMediaItemProvider {
    public final String mediaItemId;
    public final String providerId;

    public AlternativeMediaItemProvider(String mediaItemId, String providerId) {
        this.mediaItemId = mediaItemId;
        this.providerId = providerId;
    }

    public final String getMediaItemId() {
        return mediaItemId;
    }

    public final String getProviderId() {
        return providerId;
    }

    /**
     * Returns true at once for the same reference. Otherwise both fields must match, and
     * Intrinsics.areEqual counts two nulls as equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AlternativeMediaItemProvider) {
                AlternativeMediaItemProvider that = (AlternativeMediaItemProvider) other;
                if (Intrinsics.areEqual(this.mediaItemId, that.mediaItemId) && Intrinsics.areEqual(this.providerId, that.providerId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Hash is mediaItemHash * 31 + providerHash, and a null field counts as 0. For example, with
     * both fields null the result is 0, and with only providerId null it is mediaItemId.hashCode()
     * * 31.
     */
    public int hashCode() {
        String str = this.mediaItemId;
        int i2 = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.providerId;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return hashCode + i2;
    }

    public String toString() {
        return "AlternativeMediaItemProvider(mediaItemId=" + this.mediaItemId + ", providerId=" + this.providerId + ")";
    }
}

/*
 * Immutable settings that pair a set of unrestricted content rating codes with an isDefault flag;
 * equality and hashing cover both fields.
 */
package app.account.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class ParentalSettings {
    public final boolean isDefault;
    public final Set<String> unrestrictedContentRatingCodes;

    public ParentalSettings(Set<String> unrestrictedContentRatingCodes, boolean isDefault) {
        // The constructor stores the set reference it receives without making a copy.
        this.unrestrictedContentRatingCodes = unrestrictedContentRatingCodes;
        this.isDefault = isDefault;
    }

    public final Set<String> getUnrestrictedContentRatingCodes() {
        return this.unrestrictedContentRatingCodes;
    }

    public final boolean isDefault() {
        return this.isDefault;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ParentalSettings) {
                ParentalSettings parentalSettings = (ParentalSettings) obj;
                // Comparison uses Set.equals, so the order of the codes never matters; a null set
                // equals only another null set.
                if (Intrinsics.areEqual(this.unrestrictedContentRatingCodes, parentalSettings.unrestrictedContentRatingCodes) && this.isDefault == parentalSettings.isDefault) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Set<String> set = this.unrestrictedContentRatingCodes;
        // The hash is the set's hash times 31, plus 1 for true or 0 for false; for example, a null
        // set with isDefault true hashes to 0*31 + 1 = 1.
        int hashCode = (set != null ? set.hashCode() : 0) * 31;
        boolean value = this.isDefault;
        if (value) {
            value = true;
        }
        return hashCode + (value ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ParentalSettings(unrestrictedContentRatingCodes=" + this.unrestrictedContentRatingCodes + ", isDefault=" + this.isDefault + ")";
    }
}

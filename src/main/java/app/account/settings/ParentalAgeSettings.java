/*
 * Describes which content rating codes are unrestricted, along with an isDefault flag.
 * ParentalAgeSettingsJsonAdapter requires isDefault but lets the list be null. A second
 * constructor with a mask and a marker fills isDefault with true when asked. Equality and hashing
 * cover both fields.
 */
package app.account.settings;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ParentalAgeSettings {
    public final boolean isDefault;
    public final List<String> unrestrictedContentRatingCodes;

    /**
     * Stores the given list reference as is. Mutating that list afterwards changes this object's
     * equality and hash.
     */
    public ParentalAgeSettings(List<String> list, boolean isDefault) {
        this.unrestrictedContentRatingCodes = list;
        this.isDefault = isDefault;
    }

    public final List<String> getUnrestrictedContentRatingCodes() {
        return this.unrestrictedContentRatingCodes;
    }

    public final boolean isDefault() {
        return this.isDefault;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ParentalAgeSettings) && Intrinsics.areEqual(this.unrestrictedContentRatingCodes, ((ParentalAgeSettings) obj).unrestrictedContentRatingCodes) && this.isDefault == ((ParentalAgeSettings) obj).isDefault;
        }
        return true;
    }

    /**
     * Computes listHash*31 + (isDefault ? 1 : 0), where a null list counts as 0. Example: an empty
     * list has hash 1, so with isDefault true the result is 1*31 + 1 = 32.
     */
    public int hashCode() {
        int listHash;
        List<String> list = this.unrestrictedContentRatingCodes;
        int defaultHash = 0;
        if (list != null) {
            listHash = list.hashCode();
        } else {
            listHash = 0;
        }
        int afterList = listHash * 31;
        boolean isDefault = this.isDefault;
        if (isDefault) {
            defaultHash = 1;
        }
        return afterList + defaultHash;
    }

    public String toString() {
        return "ParentalAgeSettings(unrestrictedContentRatingCodes=" + this.unrestrictedContentRatingCodes + ", isDefault=" + this.isDefault + ")";
    }

    // Default-argument constructor: isDefault becomes true when bit 2 of the mask is set.
    public ParentalAgeSettings(List list, boolean isDefault, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Only isDefault has a default. The list is passed through unchanged whatever the mask
        // holds.
        this(list, (mask & 2) != 0 ? true : isDefault);
    }
}

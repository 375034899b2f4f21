/*
 * Groups six settings objects for a profile into one value with value-based equality, hashing and
 * a readable string. The constructor sets every field. After that, only termsSettings can be
 * replaced, through setTermsSettings, and the other five stay fixed. equals, hashCode and toString
 * all read the same six fields in the same order, so replacing termsSettings changes both equality
 * and hash. ProfileSettingsJsonAdapter builds instances from JSON and writes them back through the
 * getters.
 */
package app.account.model;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileSettings {

    public final PinSettings pinSettings;
    public final ParentalSettings parentalSettings;
    public final PurchaseSettings purchaseSettings;
    /**
     * Not final, unlike the other fields, because setTermsSettings replaces it after construction.
     * Since equals and hashCode read it, changing it while the object is a key in a hash-based
     * collection leaves the entry filed under its old hash.
     */
    public TermsSettings termsSettings;
    public final LocationSettings locationSettings;
    public final OptInSettings optInSettings;

    public final void setTermsSettings(TermsSettings termsSettings) {
        this.termsSettings = termsSettings;
    }

    public final OptInSettings getOptInSettings() {
        return optInSettings;
    }

    public final ParentalSettings getParentalSettings() {
        return parentalSettings;
    }

    public final PinSettings getPinSettings() {
        return pinSettings;
    }

    public final PurchaseSettings getPurchaseSettings() {
        return purchaseSettings;
    }

    public final TermsSettings getTermsSettings() {
        return termsSettings;
    }

    public final LocationSettings getLocationSettings() {
        return locationSettings;
    }

    public ProfileSettings(PinSettings pinSettings, ParentalSettings parentalSettings, PurchaseSettings purchaseSettings, TermsSettings termsSettings, LocationSettings locationSettings, OptInSettings optInSettings) {
        this.pinSettings = pinSettings;
        this.parentalSettings = parentalSettings;
        this.purchaseSettings = purchaseSettings;
        this.termsSettings = termsSettings;
        this.locationSettings = locationSettings;
        this.optInSettings = optInSettings;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ProfileSettings) {
                ProfileSettings profileSettings = (ProfileSettings) other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals,
                // so a field that is null on both sides still matches.
                if (Intrinsics.areEqual(this.pinSettings, profileSettings.pinSettings) && Intrinsics.areEqual(this.parentalSettings, profileSettings.parentalSettings) && Intrinsics.areEqual(this.purchaseSettings, profileSettings.purchaseSettings) && Intrinsics.areEqual(this.termsSettings, profileSettings.termsSettings) && Intrinsics.areEqual(this.locationSettings, profileSettings.locationSettings) && Intrinsics.areEqual(this.optInSettings, profileSettings.optInSettings)) {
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
        PinSettings pinSettings = this.pinSettings;
        // Folds the six fields in declaration order as h = h*31 + field, with a null field
        // counting as 0 and int overflow wrapping. Example: if only pinSettings is non-null with
        // hash 1, the result is 1*31^5 = 28629151. If only optInSettings has hash 5, the result is
        // 5.
        int hashCode = (pinSettings != null ? pinSettings.hashCode() : 0) * 31;
        ParentalSettings parentalSettings = this.parentalSettings;
        hashCode = (hashCode + (parentalSettings != null ? parentalSettings.hashCode() : 0)) * 31;
        PurchaseSettings purchaseSettings = this.purchaseSettings;
        hashCode = (hashCode + (purchaseSettings != null ? purchaseSettings.hashCode() : 0)) * 31;
        TermsSettings termsSettings = this.termsSettings;
        hashCode = (hashCode + (termsSettings != null ? termsSettings.hashCode() : 0)) * 31;
        LocationSettings locationSettings = this.locationSettings;
        hashCode = (hashCode + (locationSettings != null ? locationSettings.hashCode() : 0)) * 31;
        OptInSettings optInSettings = this.optInSettings;
        return hashCode + (optInSettings != null ? optInSettings.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Nested values are printed through their own toString, and null fields appear as the text
        // null.
        return "ProfileSettings(pinSettings=" + this.pinSettings + ", parentalSettings=" + this.parentalSettings + ", purchaseSettings=" + this.purchaseSettings + ", termsSettings=" + this.termsSettings + ", locationSettings=" + this.locationSettings + ", optInSettings=" + this.optInSettings + ")";
    }
}

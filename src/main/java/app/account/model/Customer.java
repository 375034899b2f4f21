/*
 * Carries a customer's profile: name parts, gender, a status list, device identifiers, several
 * entitlement and availability flags, and household and profile ids. Every field is final and
 * nullable, and the flags are boxed so a missing value stays distinct from false. equals, hashCode
 * and toString each walk all eighteen fields in constructor-parameter order. WebSession embeds one
 * and derives its hashed user id from customerId or householdId.
 */
package app.account.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Customer {
    /**
     * WebSession reads this first when it derives its hashed user id.
     */
    public final String customerId;
    public final String familyName;
    public final String familyNamePrefix;
    public final String gender;
    public final String givenName;
    /**
     * WebSession hashes this instead when customerId is null.
     */
    public final String householdId;
    /**
     * Each Boolean flag below has three states: true, false, or null when no value was supplied.
     * Unboxing one without a null check throws NullPointerException.
     */
    public final Boolean networkPvrEntitled;
    public final Boolean oboProvisioned;
    public final Boolean ppvAvailable;
    public final Boolean replayTvAvailable;
    public final Boolean replayTvEntitled;
    /**
     * Kept as a nullable Long. No unit or range is checked here.
     */
    public final Long replayTvMinimumBroadcastTime;
    public final Boolean replayTvOptedIn;
    public final Boolean segmentAsNdh;
    public final String sharedProfileId;
    public final String smartCardId;
    /**
     * Stored by reference, not copied. Later changes the caller makes to this list show up in
     * equals, hashCode and toString.
     */
    public final List<String> status;
    public final String stbType;

    /**
     * Parameter order differs from field declaration order, and equals, hashCode and toString
     * follow the parameter order. A new field must go into all three at the same position.
     */
    public Customer(String givenName, String familyName, String familyNamePrefix, String gender, List<String> status, String smartCardId, String stbType, Boolean oboProvisioned, Boolean networkPvrEntitled, Boolean replayTvEntitled, Boolean replayTvAvailable, Long replayTvMinimumBroadcastTime, Boolean replayTvOptedIn, Boolean ppvAvailable, Boolean segmentAsNdh, String householdId, String sharedProfileId, String customerId) {
        this.givenName = givenName;
        this.familyName = familyName;
        this.familyNamePrefix = familyNamePrefix;
        this.gender = gender;
        this.status = status;
        this.smartCardId = smartCardId;
        this.stbType = stbType;
        this.oboProvisioned = oboProvisioned;
        this.networkPvrEntitled = networkPvrEntitled;
        this.replayTvEntitled = replayTvEntitled;
        this.replayTvAvailable = replayTvAvailable;
        this.replayTvMinimumBroadcastTime = replayTvMinimumBroadcastTime;
        this.replayTvOptedIn = replayTvOptedIn;
        this.ppvAvailable = ppvAvailable;
        this.segmentAsNdh = segmentAsNdh;
        this.householdId = householdId;
        this.sharedProfileId = sharedProfileId;
        this.customerId = customerId;
    }

    /**
     * Every getter returns the stored value unchanged, so any of them may return null.
     */
    public final String getCustomerId() {
        return this.customerId;
    }

    public final String getFamilyName() {
        return this.familyName;
    }

    public final String getFamilyNamePrefix() {
        return this.familyNamePrefix;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getGivenName() {
        return this.givenName;
    }

    public final String getHouseholdId() {
        return this.householdId;
    }

    public final Boolean getNetworkPvrEntitled() {
        return this.networkPvrEntitled;
    }

    public final Boolean getOboProvisioned() {
        return this.oboProvisioned;
    }

    public final Boolean getPpvAvailable() {
        return this.ppvAvailable;
    }

    public final Boolean getReplayTvAvailable() {
        return this.replayTvAvailable;
    }

    public final Boolean getReplayTvEntitled() {
        return this.replayTvEntitled;
    }

    public final Long getReplayTvMinimumBroadcastTime() {
        return this.replayTvMinimumBroadcastTime;
    }

    public final Boolean getReplayTvOptedIn() {
        return this.replayTvOptedIn;
    }

    public final Boolean getSegmentAsNdh() {
        return this.segmentAsNdh;
    }

    public final String getSharedProfileId() {
        return this.sharedProfileId;
    }

    public final String getSmartCardId() {
        return this.smartCardId;
    }

    /**
     * Returns the same list instance this object holds.
     */
    public final List<String> getStatus() {
        return this.status;
    }

    public final String getStbType() {
        return this.stbType;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Otherwise all eighteen fields are compared with
        // null-safe equality, where two nulls count as equal. status compares element by element
        // in order, as List.equals does.
        if (this != other) {
            if (other instanceof Customer) {
                Customer customer = (Customer) other;
                if (Intrinsics.areEqual(this.givenName, customer.givenName) && Intrinsics.areEqual(this.familyName, customer.familyName) && Intrinsics.areEqual(this.familyNamePrefix, customer.familyNamePrefix) && Intrinsics.areEqual(this.gender, customer.gender) && Intrinsics.areEqual(this.status, customer.status) && Intrinsics.areEqual(this.smartCardId, customer.smartCardId) && Intrinsics.areEqual(this.stbType, customer.stbType) && Intrinsics.areEqual(this.oboProvisioned, customer.oboProvisioned) && Intrinsics.areEqual(this.networkPvrEntitled, customer.networkPvrEntitled) && Intrinsics.areEqual(this.replayTvEntitled, customer.replayTvEntitled) && Intrinsics.areEqual(this.replayTvAvailable, customer.replayTvAvailable) && Intrinsics.areEqual(this.replayTvMinimumBroadcastTime, customer.replayTvMinimumBroadcastTime) && Intrinsics.areEqual(this.replayTvOptedIn, customer.replayTvOptedIn) && Intrinsics.areEqual(this.ppvAvailable, customer.ppvAvailable) && Intrinsics.areEqual(this.segmentAsNdh, customer.segmentAsNdh) && Intrinsics.areEqual(this.householdId, customer.householdId) && Intrinsics.areEqual(this.sharedProfileId, customer.sharedProfileId) && Intrinsics.areEqual(this.customerId, customer.customerId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-based polynomial over the fields in constructor-parameter order, with null adding
        // 0. customerId is added last with no trailing multiply. For example, only segmentAsNdh
        // set to true (Boolean hash 1231) gives 1231*31^3 = 36,672,721, because three multiplies
        // follow it.
        String str = this.givenName;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.familyName;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.familyNamePrefix;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.gender;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        // The raw List type only loosens compile-time checks. The value used is List.hashCode, so
        // element order matters.
        List list = this.status;
        hashCode = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        str = this.smartCardId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.stbType;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        Boolean bool = this.oboProvisioned;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        bool = this.networkPvrEntitled;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        bool = this.replayTvEntitled;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        bool = this.replayTvAvailable;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        // Long.hashCode folds the high and low 32 bits together.
        Long l = this.replayTvMinimumBroadcastTime;
        hashCode = (hashCode + (l != null ? l.hashCode() : 0)) * 31;
        bool = this.replayTvOptedIn;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        bool = this.ppvAvailable;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        bool = this.segmentAsNdh;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        str = this.householdId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.sharedProfileId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.customerId;
        // When every field is null, the whole result is 0.
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // Fields print in constructor-parameter order. Null ones appear as the text null, and
        // status uses the list's own toString.
        StringBuilder sb = new StringBuilder("Customer(givenName=");
        sb.append(this.givenName);
        sb.append(", familyName=");
        sb.append(this.familyName);
        sb.append(", familyNamePrefix=");
        sb.append(this.familyNamePrefix);
        sb.append(", gender=");
        sb.append(this.gender);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", smartCardId=");
        sb.append(this.smartCardId);
        sb.append(", stbType=");
        sb.append(this.stbType);
        sb.append(", oboProvisioned=");
        sb.append(this.oboProvisioned);
        sb.append(", networkPvrEntitled=");
        sb.append(this.networkPvrEntitled);
        sb.append(", replayTvEntitled=");
        sb.append(this.replayTvEntitled);
        sb.append(", replayTvAvailable=");
        sb.append(this.replayTvAvailable);
        sb.append(", replayTvMinimumBroadcastTime=");
        sb.append(this.replayTvMinimumBroadcastTime);
        sb.append(", replayTvOptedIn=");
        sb.append(this.replayTvOptedIn);
        sb.append(", ppvAvailable=");
        sb.append(this.ppvAvailable);
        sb.append(", segmentAsNdh=");
        sb.append(this.segmentAsNdh);
        sb.append(", householdId=");
        sb.append(this.householdId);
        sb.append(", sharedProfileId=");
        sb.append(this.sharedProfileId);
        sb.append(", customerId=");
        sb.append(this.customerId);
        sb.append(")");
        return sb.toString();
    }
}

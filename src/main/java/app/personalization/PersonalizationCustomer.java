/*
 * A customer profile record built from JSON by PersonalizationCustomerAdapter. It holds identity
 * and status, two modification dates, a pin, an age lock number, a country and a city, an
 * isFtiPassed flag, a list of locked channel strings and a list of CustomerOptIn entries. Only
 * countryId has a getter; the other values are read from the public final fields. equals, hashCode
 * and toString cover all eleven fields, so two customers that differ in any field, list order
 * included, are not equal.
 */
package app.personalization;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class PersonalizationCustomer {
    /**
     * A plain int: equals compares it with !=, and the hash adds its value directly.
     */
    public final int ageLock;
    /**
     * A long, so the hash folds its high 32 bits into the low 32 bits.
     */
    public final long cityId;
    public final String countryId;
    public final String customerId;
    public final String customerStatus;
    public final List<CustomerOptIn> customerOptIns;
    public final boolean isFtiPassed;
    public final Date lastModified;
    public final List<String> lockedChannels;
    public final String pin;
    public final Date statusModifiedDate;

    public PersonalizationCustomer(String customerId, String customerStatus, Date statusModifiedDate, Date lastModified, String pin, int ageLock, String countryId, long cityId, boolean isFtiPassed, List<String> lockedChannels, List<CustomerOptIn> customerOptIns) {
        this.customerId = customerId;
        this.customerStatus = customerStatus;
        this.statusModifiedDate = statusModifiedDate;
        this.lastModified = lastModified;
        this.pin = pin;
        this.ageLock = ageLock;
        this.countryId = countryId;
        this.cityId = cityId;
        this.isFtiPassed = isFtiPassed;
        // Both lists are kept as the references passed in, so later changes to them alter equality
        // and the hash.
        this.lockedChannels = lockedChannels;
        this.customerOptIns = customerOptIns;
    }

    public final String getCountryId() {
        return this.countryId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Reference fields use the null-safe Intrinsics.areEqual and primitives use !=. The
            // first mismatch ends the comparison.
            if (!(obj instanceof PersonalizationCustomer) || !Intrinsics.areEqual(this.customerId, ((PersonalizationCustomer) obj).customerId) || !Intrinsics.areEqual(this.customerStatus, ((PersonalizationCustomer) obj).customerStatus) || !Intrinsics.areEqual(this.statusModifiedDate, ((PersonalizationCustomer) obj).statusModifiedDate) || !Intrinsics.areEqual(this.lastModified, ((PersonalizationCustomer) obj).lastModified) || !Intrinsics.areEqual(this.pin, ((PersonalizationCustomer) obj).pin) || this.ageLock != ((PersonalizationCustomer) obj).ageLock || !Intrinsics.areEqual(this.countryId, ((PersonalizationCustomer) obj).countryId) || this.cityId != ((PersonalizationCustomer) obj).cityId || this.isFtiPassed != ((PersonalizationCustomer) obj).isFtiPassed || !Intrinsics.areEqual(this.lockedChannels, ((PersonalizationCustomer) obj).lockedChannels) || !Intrinsics.areEqual(this.customerOptIns, ((PersonalizationCustomer) obj).customerOptIns)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String customerId = this.customerId;
        int result = (customerId != null ? customerId.hashCode() : 0) * 31;
        String customerStatus = this.customerStatus;
        result = (result + (customerStatus != null ? customerStatus.hashCode() : 0)) * 31;
        Date statusModifiedDate = this.statusModifiedDate;
        result = (result + (statusModifiedDate != null ? statusModifiedDate.hashCode() : 0)) * 31;
        Date lastModified = this.lastModified;
        result = (result + (lastModified != null ? lastModified.hashCode() : 0)) * 31;
        String pin = this.pin;
        // ageLock goes in as its raw value. For example, with all earlier fields null and ageLock
        // 18, result here is (0*31 + 18)*31 = 558.
        result = ((result + (pin != null ? pin.hashCode() : 0)) * 31 + this.ageLock) * 31;
        String countryId = this.countryId;
        result = (result + (countryId != null ? countryId.hashCode() : 0)) * 31;
        long cityId = this.cityId;
        // cityId is hashed as its high and low 32-bit halves XORed together, the same as
        // Long.hashCode: 5 gives 5, and 4294967296 (1 in the high half) gives 1. isFtiPassed then
        // adds 1 or 0.
        result = ((result + (int) (cityId ^ (cityId >>> 32))) * 31 + (this.isFtiPassed ? 1 : 0)) * 31;
        List<String> lockedChannels = this.lockedChannels;
        result = (result + (lockedChannels != null ? lockedChannels.hashCode() : 0)) * 31;
        List<CustomerOptIn> customerOptIns = this.customerOptIns;
        return result + (customerOptIns != null ? customerOptIns.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PersonalizationCustomer(customerId=" + this.customerId + ", customerStatus=" + this.customerStatus + ", statusModifiedDate=" + this.statusModifiedDate + ", lastModified=" + this.lastModified + ", pin=" + this.pin + ", ageLock=" + this.ageLock + ", countryId=" + this.countryId + ", cityId=" + this.cityId + ", isFtiPassed=" + this.isFtiPassed + ", lockedChannels=" + this.lockedChannels + ", customerOptIns=" + this.customerOptIns + ")";
    }
}

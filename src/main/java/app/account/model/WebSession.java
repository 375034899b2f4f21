/*
 * Represents an authenticated session: tokens, the signed-in username, location, idle timeout, two
 * verification flags, the embedded Customer, profile settings, a tracking id, refresh data and a
 * set of entitlement strings. The constructor computes hashedUserId once from the customer. That
 * value is left out of equals, hashCode and toString, yet stays consistent with them because it
 * depends only on customer. profileSettings is the one field that can change after construction,
 * and changing it changes equality and the hash.
 */
package app.account.model;

import app.net.response.MiscUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class WebSession {
    public final Customer customer;
    public final Set<String> entitlements;
    /**
     * Derived, never passed in. It is null when customer is null or when both its customerId and
     * householdId are null.
     */
    public final String hashedUserId;
    public final String locationId;
    public final String oespToken;
    public final boolean parentalPinVerified;
    public final boolean profileCredentialVerified;
    /**
     * The only mutable field. Don't replace it while the session is a HashMap key or HashSet
     * member, or later lookups will miss it.
     */
    public ProfileSettings profileSettings;
    public final String refreshToken;
    /**
     * Nullable, unlike timeToIdleSeconds, so a missing expiry stays distinct from zero.
     */
    public final Long refreshTokenExpiry;
    /**
     * Primitive, so it can never be absent. WebSessionAdapter rejects JSON that omits it.
     */
    public final long timeToIdleSeconds;
    public final String trackingId;
    public final String username;

    public WebSession(String oespToken, String username, String locationId, long timeToIdleSeconds, boolean parentalPinVerified, boolean profileCredentialVerified, Customer customer, ProfileSettings profileSettings, String trackingId, String refreshToken, Long refreshTokenExpiry, Set<String> entitlements) {
        this.oespToken = oespToken;
        this.username = username;
        this.locationId = locationId;
        this.timeToIdleSeconds = timeToIdleSeconds;
        this.parentalPinVerified = parentalPinVerified;
        this.profileCredentialVerified = profileCredentialVerified;
        this.customer = customer;
        this.profileSettings = profileSettings;
        this.trackingId = trackingId;
        this.refreshToken = refreshToken;
        this.refreshTokenExpiry = refreshTokenExpiry;
        // Stored by reference, so the caller's set and this field are the same object.
        this.entitlements = entitlements;
        // Hashed from the customer id, falling back to the household id
        String str = null;
        Customer customer2 = this.customer;
        if (customer2 != null) {
            // An empty-string customerId is still non-null, so it is hashed as-is and householdId
            // is never consulted.
            str = customer2.getCustomerId();
            if (str == null) {
                if (customer2 != null) {
                    str = customer2.getHouseholdId();
                }
            }
        }
        // Computed once here. customer is final, so the value cannot drift from it later.
        this.hashedUserId = str != null ? MiscUtils.sha1(str) : null;
    }

    public final Customer getCustomer() {
        return this.customer;
    }

    public final Set<String> getEntitlements() {
        return this.entitlements;
    }

    public final String getHashedUserId() {
        return this.hashedUserId;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public final String getOespToken() {
        return this.oespToken;
    }

    public final boolean getParentalPinVerified() {
        return this.parentalPinVerified;
    }

    public final boolean getProfileCredentialVerified() {
        return this.profileCredentialVerified;
    }

    public final ProfileSettings getProfileSettings() {
        return this.profileSettings;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final Long getRefreshTokenExpiry() {
        return this.refreshTokenExpiry;
    }

    public final long getTimeToIdleSeconds() {
        return this.timeToIdleSeconds;
    }

    public final String getTrackingId() {
        return this.trackingId;
    }

    public final String getUsername() {
        return this.username;
    }

    /**
     * Accepts null. Replacing the value changes what equals and hashCode return for this instance.
     */
    public final void setProfileSettings(ProfileSettings value) {
        this.profileSettings = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof WebSession) {
                WebSession webSession = (WebSession) other;
                // Compares every constructor argument in parameter order: null-safe equality for
                // objects and == for primitives. hashedUserId is skipped because it follows from
                // customer.
                if (Intrinsics.areEqual(this.oespToken, webSession.oespToken) && Intrinsics.areEqual(this.username, webSession.username) && Intrinsics.areEqual(this.locationId, webSession.locationId)) {
                    if (this.timeToIdleSeconds == webSession.timeToIdleSeconds) {
                        if (this.parentalPinVerified == webSession.parentalPinVerified) {
                            if ((this.profileCredentialVerified == webSession.profileCredentialVerified) && Intrinsics.areEqual(this.customer, webSession.customer) && Intrinsics.areEqual(this.profileSettings, webSession.profileSettings) && Intrinsics.areEqual(this.trackingId, webSession.trackingId) && Intrinsics.areEqual(this.refreshToken, webSession.refreshToken) && Intrinsics.areEqual(this.refreshTokenExpiry, webSession.refreshTokenExpiry) && Intrinsics.areEqual(this.entitlements, webSession.entitlements)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.oespToken;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.username;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.locationId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        long idle = this.timeToIdleSeconds;
        // The long is folded as (int)(idle ^ idle>>>32), so 1800 contributes 1800. The two
        // primitive flags add 1 or 0, not the 1231/1237 a boxed Boolean would give.
        hashCode = ((hashCode + (int) (idle ^ (idle >>> 32))) * 31 + (this.parentalPinVerified ? 1 : 0)) * 31;
        int i2 = (hashCode + (this.profileCredentialVerified ? 1 : 0)) * 31;
        Customer customer = this.customer;
        i2 = (i2 + (customer != null ? customer.hashCode() : 0)) * 31;
        ProfileSettings profileSettings = this.profileSettings;
        i2 = (i2 + (profileSettings != null ? profileSettings.hashCode() : 0)) * 31;
        str = this.trackingId;
        i2 = (i2 + (str != null ? str.hashCode() : 0)) * 31;
        str = this.refreshToken;
        i2 = (i2 + (str != null ? str.hashCode() : 0)) * 31;
        Long expiry = this.refreshTokenExpiry;
        i2 = (i2 + (expiry != null ? expiry.hashCode() : 0)) * 31;
        Set set = this.entitlements;
        if (set != null) {
            i = set.hashCode();
        }
        // entitlements comes last with no trailing multiply.
        return i2 + i;
    }

    @Override
    public String toString() {
        // Omits hashedUserId. Every other field prints in constructor-parameter order.
        StringBuilder sb = new StringBuilder("WebSession(oespToken=");
        sb.append(this.oespToken);
        sb.append(", username=");
        sb.append(this.username);
        sb.append(", locationId=");
        sb.append(this.locationId);
        sb.append(", timeToIdleSeconds=");
        sb.append(this.timeToIdleSeconds);
        sb.append(", parentalPinVerified=");
        sb.append(this.parentalPinVerified);
        sb.append(", profileCredentialVerified=");
        sb.append(this.profileCredentialVerified);
        sb.append(", customer=");
        sb.append(this.customer);
        sb.append(", profileSettings=");
        sb.append(this.profileSettings);
        sb.append(", trackingId=");
        sb.append(this.trackingId);
        sb.append(", refreshToken=");
        sb.append(this.refreshToken);
        sb.append(", refreshTokenExpiry=");
        sb.append(this.refreshTokenExpiry);
        sb.append(", entitlements=");
        sb.append(this.entitlements);
        sb.append(")");
        return sb.toString();
    }
}

/*
 * Holds a user's subscription ids and rental entitlements as two lists. Equality and hash compare
 * the lists themselves, so order and element equality both matter.
 */
package app.entitlement.store;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * <p>The user's purchase entitlements: subscription ids and rentals</p>
 */
public final class UserPurchaseEntitlements {

    public final List<String> subscriptions;

    public final List<UserRentalEntitlement> rentals;

    public UserPurchaseEntitlements(List<String> subscriptions,
                                    List<UserRentalEntitlement> rentals) {
        this.subscriptions = subscriptions;
        this.rentals = rentals;
    }

    public final List<UserRentalEntitlement> getRentals() {
        return this.rentals;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UserPurchaseEntitlements) {
                UserPurchaseEntitlements that = (UserPurchaseEntitlements) other;
                // Lists are compared null-safely through their own equals, so [a,b] and [b,a] are
                // unequal.
                if (Intrinsics.areEqual(this.subscriptions, that.subscriptions) && Intrinsics.areEqual(this.rentals, that.rentals)) {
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
        List list = this.subscriptions;
        // Computes h(subscriptions)*31 + h(rentals), counting null lists as 0. Two empty lists
        // give 1*31 + 1 = 32, since an empty list hashes to 1.
        int result = (list != null ? list.hashCode() : 0) * 31;
        list = this.rentals;
        return result + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        List subscriptionList = this.subscriptions;
        List rentalList = this.rentals;
        // Prints both lists with their element toString results.
        return "UserPurchaseEntitlements(subscriptions=" + subscriptionList + ", rentals=" + rentalList + ")";
    }
}

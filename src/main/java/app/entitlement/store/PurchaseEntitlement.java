/*
 * Stored entitlement holding an id and an end time. Equality and hash use both fields.
 */
package app.entitlement.store;

import kotlin.jvm.internal.Intrinsics;

/**
 * The content that user has entitlement to
 */
public final class PurchaseEntitlement {

    public final String id;

    public final long endTimeUTC;

    public PurchaseEntitlement(String id, long endTimeUTC) {
        this.id = id;
        this.endTimeUTC = endTimeUTC;
    }

    public final long getEndTimeUTC() {
        return endTimeUTC;
    }

    public final String getId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PurchaseEntitlement) {
                PurchaseEntitlement that = (PurchaseEntitlement) other;
                // Id is compared null-safely first, and the end times only when the ids match.
                if (Intrinsics.areEqual(this.id, that.id)) {
                    if (this.endTimeUTC == that.endTimeUTC) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String idValue = this.id;
        // Computes h(id)*31 plus the long folded to an int by XOR of its high and low halves. With
        // a null id and endTimeUTC 1, the result is 0*31 + 1 = 1.
        int result = (idValue != null ? idValue.hashCode() : 0) * 31;
        long endTime = this.endTimeUTC;
        return result + (int) (endTime ^ endTime >>> 32);
    }

    @Override
    public String toString() {
        String idValue = this.id;
        long endTime = this.endTimeUTC;
        // Renders as PurchaseEntitlement(id=..., endTimeUTC=...), with a null id shown as null.
        return "PurchaseEntitlement(id=" + idValue + ", endTimeUTC=" + endTime + ")";
    }
}

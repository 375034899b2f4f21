/*
 * Immutable pair of flags, restricted and isDefault, compared and hashed over both values.
 */
package app.account.model;

public final class PurchaseSettings {

    public final boolean restricted;
    public final boolean isDefault;

    public final boolean isRestricted() {
        return this.restricted;
    }

    public final boolean isDefault() {
        return this.isDefault;
    }

    public PurchaseSettings(boolean restricted, boolean isDefault) {
        this.restricted = restricted;
        this.isDefault = isDefault;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            boolean sameRestricted = false;
            if (other instanceof PurchaseSettings) {
                PurchaseSettings purchaseSettings = (PurchaseSettings) other;
                // sameRestricted records the first comparison, and both flags must match for
                // equality.
                if (this.restricted == purchaseSettings.restricted) {
                    sameRestricted = true;
                }
                if (sameRestricted && this.isDefault == purchaseSettings.isDefault) {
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
        // Each flag counts as 1 or 0, with restricted weighted by 31. This gives four distinct
        // hashes: (false,false)=0, (false,true)=1, (true,false)=31 and (true,true)=32.
        int hashCode = (this.restricted ? 1 : 0) * 31;
        return hashCode + (this.isDefault ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PurchaseSettings(restricted=" + this.restricted + ", isDefault=" + this.isDefault + ")";
    }
}

/*
 * Immutable wrapper for one isDefault flag, compared and hashed by that flag alone.
 */
package app.account.model;

public final class PinSettings {
    public final boolean isDefault;

    public PinSettings(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public final boolean isDefault() {
        return this.isDefault;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PinSettings) && this.isDefault == ((PinSettings) obj).isDefault;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 1 for true and 0 for false, so the two possible values never collide.
        boolean value = this.isDefault;
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    @Override
    public String toString() {
        return "PinSettings(isDefault=" + this.isDefault + ")";
    }
}

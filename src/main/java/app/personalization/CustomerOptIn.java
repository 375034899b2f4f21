/*
 * A value type for a single customer opt-in: when it was last modified, its type string, and
 * whether it is enabled. Equality and hashing cover all three fields. CustomerOptInAdapter builds
 * it from JSON and requires each field to be present.
 */
package app.personalization;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class CustomerOptIn {
    public final boolean enabled;
    public final Date lastModified;
    public final String optInType;

    public CustomerOptIn(Date lastModified, String optInType, boolean enabled) {
        this.lastModified = lastModified;
        this.optInType = optInType;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // The dates and type strings are compared null-safely, and the flag is compared with
            // !=.
            if (!(obj instanceof CustomerOptIn) || !Intrinsics.areEqual(this.lastModified, ((CustomerOptIn) obj).lastModified) || !Intrinsics.areEqual(this.optInType, ((CustomerOptIn) obj).optInType) || this.enabled != ((CustomerOptIn) obj).enabled) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int enabledHash;
        Date date = this.lastModified;
        int typeHash = 0;
        int hashCode = (date != null ? date.hashCode() : 0) * 31;
        String type = this.optInType;
        if (type != null) {
            typeHash = type.hashCode();
        }
        int result = (hashCode + typeHash) * 31;
        boolean enabled = this.enabled;
        // The flag adds 1 or 0 to the hash. For example, a null date and type with enabled true
        // give (0*31 + 0)*31 + 1 = 1.
        if (enabled) {
            enabledHash = 1;
        } else {
            enabledHash = 0;
        }
        return result + enabledHash;
    }

    @Override
    public String toString() {
        return "CustomerOptIn(lastModified=" + this.lastModified + ", optInType=" + this.optInType + ", enabled=" + this.enabled + ")";
    }
}

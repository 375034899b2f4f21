/*
 * Records one credential's lockout: a status string and an end time as a Long, both nullable.
 * LockStatusJsonAdapter builds and serialises it, and CredentialStatus holds one per credential.
 * equals, hashCode and toString cover both fields.
 */
package app.account.settings;

import kotlin.jvm.internal.Intrinsics;

public final class LockStatus {
    public final Long lockoutEndTime;
    public final String lockoutStatus;

    public LockStatus(String lockoutStatus, Long lockoutEndTime) {
        this.lockoutStatus = lockoutStatus;
        this.lockoutEndTime = lockoutEndTime;
    }

    public final Long getLockoutEndTime() {
        return this.lockoutEndTime;
    }

    public final String getLockoutStatus() {
        return this.lockoutStatus;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LockStatus) {
                LockStatus lockStatus = (LockStatus) obj;
                if (Intrinsics.areEqual((Object) this.lockoutStatus, (Object) lockStatus.lockoutStatus) && Intrinsics.areEqual((Object) this.lockoutEndTime, (Object) lockStatus.lockoutEndTime)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.lockoutStatus;
        int i = 0;
        // Computes statusHash*31 + endTimeHash, where a null field counts as 0. Example: a null
        // status with end time 5L gives 0*31 + 5 = 5, since Long.hashCode of 5 is 5.
        int hashCode = ((str != null ? str.hashCode() : 0) * 31) + 0;
        Long l = this.lockoutEndTime;
        if (l != null) {
            i = l.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "LockStatus(lockoutStatus=" + this.lockoutStatus + ", lockoutEndTime=" + this.lockoutEndTime + ")";
    }
}

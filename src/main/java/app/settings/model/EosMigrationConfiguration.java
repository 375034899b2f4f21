/*
 * Immutable pair of optional Long timestamps, startTime and endTime, with value equality, hashing
 * and toString built from both fields; nothing here checks that startTime comes before endTime.
 */
package app.settings.model;

import kotlin.jvm.internal.Intrinsics;

public final class EosMigrationConfiguration {
    public final Long endTime;
    public final Long startTime;

    public EosMigrationConfiguration(Long startTime, Long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final Long getEndTime() {
        return this.endTime;
    }

    public final Long getStartTime() {
        return this.startTime;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EosMigrationConfiguration) {
                EosMigrationConfiguration eosMigrationConfiguration = (EosMigrationConfiguration) obj;
                // Fields compare with Intrinsics.areEqual, so null matches only null and boxed
                // Longs compare by value rather than by identity.
                if (!Intrinsics.areEqual(this.startTime, eosMigrationConfiguration.startTime) || !Intrinsics.areEqual(this.endTime, eosMigrationConfiguration.endTime)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        Long startTime = this.startTime;
        int i = 0;
        int hashCode = (startTime != null ? startTime.hashCode() : 0) * 31;
        Long endTime = this.endTime;
        if (endTime != null) {
            i = endTime.hashCode();
        }
        // A null field contributes 0; for example startTime 1 and endTime 2 give 1 * 31 + 2 = 33.
        return hashCode + i;
    }

    @Override // java.lang.Object
    public String toString() {
        return "EosMigrationConfiguration(startTime=" + this.startTime + ", endTime=" + this.endTime + ")";
    }
}

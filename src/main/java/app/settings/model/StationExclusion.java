/*
 * Immutable pairing of a station id with a nullable flag about disallowing play. Equality and
 * hashing use both fields.
 */
package app.settings.model;

import kotlin.jvm.internal.Intrinsics;

public final class StationExclusion {
    public final String stationId;
    public final Boolean disallowPlay;

    public final String getStationId() {
        return this.stationId;
    }

    public final Boolean getDisallowPlay() {
        return this.disallowPlay;
    }

    public StationExclusion(String stationId, Boolean disallowPlay) {
        this.stationId = stationId;
        this.disallowPlay = disallowPlay;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof StationExclusion) {
                StationExclusion other = (StationExclusion)o;
                // areEqual compares with null safety, so two exclusions with the same station id
                // and both flags null are equal.
                if (Intrinsics.areEqual(this.stationId, other.stationId) && Intrinsics.areEqual(this.disallowPlay, other.disallowPlay)) {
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
        String stationIdValue = this.stationId;
        int disallowHash = 0;
        // The station id hash is multiplied by 31 and the flag hash is added. For example, id "a"
        // (hash 97) with disallowPlay true (Boolean hash 1231) gives 3007 + 1231 = 4238.
        int partial = (stationIdValue != null ? stationIdValue.hashCode() : 0) * 31;
        Boolean disallowPlayValue = this.disallowPlay;
        if (disallowPlayValue != null) {
            disallowHash = disallowPlayValue.hashCode();
        }

        return partial + disallowHash;
    }

    @Override
    public String toString() {
        return "StationExclusion(stationId=" + this.stationId + ", disallowPlay=" + this.disallowPlay + ")";
    }
}

/*
 * Wraps the list of excluded stations taken from the excluded_stations JSON key. Equality and
 * hashing are delegated to the list, so two wrappers are equal when their lists hold equal
 * elements in the same order.
 */
package app.settings.model;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StationExclusions {
    public final List<StationExclusion> exclusions;

    public StationExclusions(@Json(name = "excluded_stations") List<StationExclusion> exclusions) {
        this.exclusions = exclusions;
    }

    public final List<StationExclusion> getExclusions() {
        return exclusions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StationExclusions)) return false;

        StationExclusions stationExclusions = (StationExclusions) o;

        return Intrinsics.areEqual(exclusions, stationExclusions.exclusions);
    }

    @Override
    public int hashCode() {
        List<StationExclusion> list = exclusions;
        // A null list hashes to 0, matching the way areEqual treats two nulls as equal.
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "StationExclusions(exclusions=" + this.exclusions + ")";
    }
}

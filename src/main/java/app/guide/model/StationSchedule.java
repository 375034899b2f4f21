/*
 * Ties one Station to a start time and an end time held as Long values. equals, hashCode and
 * toString cover those three fields in that order. StationScheduleJsonAdapter builds it from JSON
 * and never passes a null station, while either time may be null.
 */
package app.guide.model;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unused")
public final class StationSchedule {

    public final Station station;

    public final Long startTime;

    public final Long endTime;

    public StationSchedule(Station station, Long startTime, Long endTime) {
        this.station = station;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final Long getEndTime() {
        return endTime;
    }

    public final Long getStartTime() {
        return startTime;
    }

    public final Station getStation() {
        return station;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StationSchedule)) return false;
        StationSchedule that = (StationSchedule) other;
        if (!Intrinsics.areEqual(station, that.station)) return false;
        if (!Intrinsics.areEqual(startTime, that.startTime)) return false;
        if (!Intrinsics.areEqual(endTime, that.endTime)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: with station hash h, startTime 5 and endTime null, the result is (31 * h + 5) *
        // 31, because Long.hashCode(5) is 5 and null adds 0.
        var result = station != null ? station.hashCode() : 0;
        result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "StationSchedule(station=" + station + ", startTime=" + startTime + ", endTime=" + endTime + ")";
    }
}

/*
 * Immutable value that pairs a timestamp with an offset string. equals, hashCode and toString all
 * use both fields.
 */
package app.timeinfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * A point in time together with its offset.
 */
public final class TimeInfo {
    private final long timestamp;
    private final String offset;

    public TimeInfo(long timestamp, String offset) {
        this.timestamp = timestamp;
        this.offset = offset;
    }

    public final String getOffset() {
        return offset;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-circuits; otherwise equal only to another TimeInfo with the same
        // timestamp whose offset also passes Intrinsics.areEqual.
        if (this != o) {
            if (o instanceof TimeInfo) {
                TimeInfo other = (TimeInfo) o;
                if (timestamp == other.timestamp && Intrinsics.areEqual(offset, other.offset)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long timestamp = this.timestamp;
        String offset = this.offset;
        // The long's high and low halves are XORed and the result cast to int, multiplied by 31,
        // and the offset's hash added. A null offset adds 0. Example: timestamp 1 with a null
        // offset gives 1 × 31 + 0 = 31.
        return (int) (timestamp ^ timestamp >>> 32) * 31 + (offset != null ? offset.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TimeInfo(timestamp=" + timestamp + ", offset=" + offset + ")";
    }
}

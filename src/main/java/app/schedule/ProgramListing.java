/*
 * Immutable record of one listing: a replay flag, a title, end and start times as Longs, and a URI
 * string. Each field is nullable and mapped to a one-letter JSON key. equals, hashCode and
 * toString all cover the same five fields, so listings compare and hash by content.
 */
package app.schedule;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramListing {

    /**
     * Boxed types are used throughout, so a key absent from the JSON is held as null instead of a
     * default such as false or 0.
     */
    @Json(name = "r")
    public final Boolean replay;

    @Json(name = "t")
    public final String name;

    @Json(name = "e")
    public final Long endTime;

    @Json(name = "s")
    public final Long startTime;

    @Json(name = "i")
    public final String globalUri;

    public final Long getEndTime() {
        return this.endTime;
    }

    public final String getGlobalUri() {
        return this.globalUri;
    }

    public final String getName() {
        return this.name;
    }

    public final Boolean getReplay() {
        return this.replay;
    }

    public final Long getStartTime() {
        return this.startTime;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference short-circuits to true. Otherwise all five fields must match, with
        // Intrinsics.areEqual treating two nulls as equal.
        if (this != other) {
            if (other instanceof ProgramListing) {
                ProgramListing otherListing = (ProgramListing) other;
                if (Intrinsics.areEqual(this.replay, otherListing.replay)) {
                    if (Intrinsics.areEqual(this.name, otherListing.name)) {
                        if (Intrinsics.areEqual(this.endTime, otherListing.endTime)) {
                            if (Intrinsics.areEqual(this.startTime, otherListing.startTime)) {
                                if (Intrinsics.areEqual(this.globalUri, otherListing.globalUri)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        Boolean replay = this.replay;
        // Fields fold as result * 31 + hash with null as 0, and the trailing * 31 makes room for
        // globalUri. Example: replay TRUE (hash 1231) with everything else null gives 1231 * 31^4
        // = 1136854351.
        int result = ((((replay != null ? replay.hashCode() : 0) * 31 + (this.name != null ? this.name.hashCode() : 0)) * 31 + (this.endTime != null ? this.endTime.hashCode() : 0)) * 31 + (this.startTime != null ? this.startTime.hashCode() : 0)) * 31;
        String globalUri = this.globalUri;
        return result + (globalUri != null ? globalUri.hashCode() : 0);
    }

    public String toString() {
        return "ProgramStationScheduleListing(replay=" + this.replay + ", name=" + this.name + ", endTime=" + this.endTime + ", startTime=" + this.startTime + ", globalUri=" + this.globalUri + ")";
    }

    public ProgramListing(@Json(name = "r") Boolean replay, @Json(name = "t") String name, @Json(name = "e") Long endTime, @Json(name = "s") Long startTime, @Json(name = "i") String globalUri) {
        this.replay = replay;
        this.name = name;
        this.endTime = endTime;
        this.startTime = startTime;
        this.globalUri = globalUri;
    }
}

/*
 * Immutable holder for one location id, which may be null; equals, hashCode and toString all
 * derive from that field alone.
 */
package app.account.model;

import kotlin.jvm.internal.Intrinsics;

public final class LocationSettings {
    public final String locationId;


    public LocationSettings(String locationId) {
        this.locationId = locationId;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof LocationSettings) && Intrinsics.areEqual(this.locationId, ((LocationSettings) obj).locationId);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, so two instances with null ids are equal and also share a hash,
        // as equals requires.
        String str = this.locationId;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "LocationSettings(locationId=" + this.locationId + ")";
    }
}

/*
 * Holds five string fields for a request body: id, type, title, serviceId and showId. The class
 * only stores them and supplies equality, hashing and a text form over all five. Which fields may
 * be null is enforced by its adapter when reading, not here, so the constructor accepts null for
 * any of them.
 */
package app.watchlist.model;

import kotlin.jvm.internal.Intrinsics;

public final class MicroServiceAddToWatchListRequestBody {

    public final String id;

    public final String type;

    public final String title;

    public final String serviceId;

    public final String showId;

    public MicroServiceAddToWatchListRequestBody(String id, String type, String title, String serviceId, String showId) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.serviceId = serviceId;
        this.showId = showId;
    }

    public final String getId() {
        return id;
    }

    public final String getType() {
        return type;
    }

    public final String getTitle() {
        return title;
    }

    public final String getServiceId() {
        return serviceId;
    }

    public final String getShowId() {
        return showId;
    }

    public boolean equals(Object source) {
        if (this == source) return true;
        if (source instanceof MicroServiceAddToWatchListRequestBody) {
            MicroServiceAddToWatchListRequestBody it = (MicroServiceAddToWatchListRequestBody) source;
            // Equal only when all five fields match by null-safe equals; the checks run in
            // declaration order and stop at the first mismatch.
            return Intrinsics.areEqual(this.id, it.id) && Intrinsics.areEqual(this.type, it.type) && Intrinsics.areEqual(this.title, it.title) && Intrinsics.areEqual(this.serviceId, it.serviceId) && Intrinsics.areEqual(this.showId, it.showId);
        } else {
            return false;
        }
    }

    public int hashCode() {
        String id = this.id;
        // Each step adds the next field's hash and multiplies by 31, giving
        // ((((id*31+type)*31+title)*31+serviceId)*31+showId) with null as 0; all fields null gives
        // 0, and only showId set with hash 2 gives 2.
        int p1 = (id != null ? id.hashCode() : 0) * 31;
        String type = this.type;
        int p2 = (p1 + (type != null ? type.hashCode() : 0)) * 31;
        String title = this.title;
        int p3 = (p2 + (title != null ? title.hashCode() : 0)) * 31;
        String serviceId = this.serviceId;
        int p4 = (p3 + (serviceId != null ? serviceId.hashCode() : 0)) * 31;
        String showId = this.showId;
        return p4 + (showId != null ? showId.hashCode() : 0);
    }

    public String toString() {
        return "MicroServiceAddToWatchListRequestBody(id=" + this.id + ", type=" + this.type + ", title=" + this.title + ", serviceId=" + this.serviceId + ", showId=" + this.showId + ")";
    }
}

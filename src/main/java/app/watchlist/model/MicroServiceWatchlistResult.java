/*
 * Holds one watchlist as a string id, a name and a list of DetailMedia entries, with equality,
 * hashing and a text form over all three fields. The list is stored by reference and not copied.
 */
package app.watchlist.model;

import app.media.detail.DetailMedia;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MicroServiceWatchlistResult {

    public final String watchlistId;

    public final String name;

    public final List<DetailMedia> entries;

    public final List<DetailMedia> getEntries() {
        return entries;
    }

    public final String getWatchlistId() {
        return watchlistId;
    }

    public MicroServiceWatchlistResult(String watchlistId, String name, List<DetailMedia> entries) {
        this.watchlistId = watchlistId;
        this.name = name;
        this.entries = entries;
    }

    public boolean equals(Object source) {
        if (this == source) return true;
        if (source instanceof MicroServiceWatchlistResult) {
            MicroServiceWatchlistResult it = (MicroServiceWatchlistResult) source;
            // Entries are compared with the list's own equals, so two results match only when
            // their lists hold equal elements in the same order.
            return Intrinsics.areEqual(this.watchlistId, it.watchlistId) && Intrinsics.areEqual(this.name, it.name) && Intrinsics.areEqual(this.entries, it.entries);
        } else {
            return false;
        }
    }

    public int hashCode() {
        String watchlistId = this.watchlistId;
        // Uses the same 31-multiplier chain as the other models, (watchlistId*31 + name)*31 +
        // entries, with null parts counted as 0.
        int groupDetail = (watchlistId != null ? watchlistId.hashCode() : 0) * 31;
        String name = this.name;
        int w1 = (groupDetail + (name != null ? name.hashCode() : 0)) * 31;
        List<DetailMedia> w2 = this.entries;
        return w1 + (w2 != null ? w2.hashCode() : 0);
    }

    public String toString() {
        return "MicroServiceWatchlistResult(watchlistId=" + this.watchlistId + ", name=" + this.name + ", entries=" + this.entries + ")";
    }
}

/*
 * Holds a pair of id-only references, one for a media group and one for a media item, and gives
 * the pair value equality, hashing and a text form over both; either reference may be null.
 */
package app.watchlist.model;

import kotlin.jvm.internal.Intrinsics;

public final class CondensedWatchlistEntry {

    public final IdItem mediaGroup;

    public final IdItem mediaItem;

    public CondensedWatchlistEntry(IdItem mediaGroup, IdItem mediaItem) {
        this.mediaGroup = mediaGroup;
        this.mediaItem = mediaItem;
    }

    public final IdItem getMediaGroup() {
        return mediaGroup;
    }

    public final IdItem getMediaItem() {
        return mediaItem;
    }

    public boolean equals(Object source) {
        if (this == source) return true;
        if (source instanceof CondensedWatchlistEntry) {
            CondensedWatchlistEntry it = (CondensedWatchlistEntry) source;
            // Both references are compared with null-safe equals, so two distinct entries whose
            // IdItems carry equal ids compare equal.
            return Intrinsics.areEqual(this.mediaGroup, it.mediaGroup) && Intrinsics.areEqual(this.mediaItem, it.mediaItem);
        } else {
            return false;
        }
    }

    public int hashCode() {
        IdItem mediaGroup = this.mediaGroup;
        int groupDetail = (mediaGroup != null ? mediaGroup.hashCode() : 0);
        IdItem mediaItem = this.mediaItem;
        // A null reference counts as 0; with mediaGroup hash 5 and mediaItem hash 7 the result is
        // 5*31+7 = 162, so swapping the two parts changes the hash.
        return groupDetail * 31 + (mediaItem != null ? mediaItem.hashCode() : 0);
    }

    public String toString() {
        return "CondensedWatchlistEntry(mediaGroup=" + this.mediaGroup + ", mediaItem=" + this.mediaItem + ")";
    }
}

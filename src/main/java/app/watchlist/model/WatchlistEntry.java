/*
 * Pairs a DetailMedia group with a MediaItem, each possibly null, and gives the pair value
 * equality, hashing and a text form. It has the same shape as CondensedWatchlistEntry but holds
 * full objects instead of IdItem references.
 */
package app.watchlist.model;

import app.image.MediaItem;
import app.media.detail.DetailMedia;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WatchlistEntry {

    public final DetailMedia mediaGroup;

    public final MediaItem mediaItem;

    static {
        // Runs once, when the class is initialized, and builds a Companion that is not kept in any
        // field.
        new Companion(null);
    }

    public WatchlistEntry(DetailMedia mediaGroup, MediaItem mediaItem) {
        this.mediaGroup = mediaGroup;
        this.mediaItem = mediaItem;
    }

    public final DetailMedia getMediaGroup() {
        return mediaGroup;
    }

    public final MediaItem getMediaItem() {
        return mediaItem;
    }

    public boolean equals(Object source) {
        if (this == source) return true;
        if (source instanceof WatchlistEntry) {
            WatchlistEntry it = (WatchlistEntry) source;
            return Intrinsics.areEqual(this.mediaGroup, it.mediaGroup) && Intrinsics.areEqual(this.mediaItem, it.mediaItem);
        } else {
            return false;
        }
    }

    public int hashCode() {
        DetailMedia mediaGroup = this.mediaGroup;
        int groupDetail = (mediaGroup != null ? mediaGroup.hashCode() : 0);
        MediaItem mediaItem = this.mediaItem;
        // Null parts count as 0; with a group hash of 2 and an item hash of 3, the result is
        // 2*31+3 = 65.
        return groupDetail * 31 + (mediaItem != null ? mediaItem.hashCode() : 0);
    }

    public String toString() {
        return "WatchlistEntry(mediaGroup=" + this.mediaGroup + ", mediaItem=" + this.mediaItem + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored, and this constructor only delegates to the no-argument
         * one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

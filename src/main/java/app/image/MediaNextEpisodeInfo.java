/*
 * Immutable holder that groups a next episode with the items of its season, the season id, the
 * episode's index and the DetailMedia group. Equality and hashing use all five.
 */
package app.image;

import app.media.detail.DetailMedia;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MediaNextEpisodeInfo {
    public final MediaItem nextEpisode;

    public final List<MediaItem> seasonMediaItems;

    public final String seasonId;

    /**
     * Readable only through this public field, since no getter exists. The constructor checks
     * neither that the index lies within seasonMediaItems nor that the item there is nextEpisode.
     */
    public final int nextEpisodeIndex;

    public final DetailMedia mediaGroup;

    public MediaNextEpisodeInfo(
            MediaItem mediaItem,
            List<? extends MediaItem> list,
            String seasonId,
            int nextEpisodeIndex,
            DetailMedia mediaGroup) {
        this.nextEpisode = mediaItem;
        // The list is stored without a copy; the cast only narrows the wildcard type.
        this.seasonMediaItems = (List<MediaItem>) list;
        this.seasonId = seasonId;
        this.nextEpisodeIndex = nextEpisodeIndex;
        this.mediaGroup = mediaGroup;
    }

    public final DetailMedia getMediaGroup() {
        return this.mediaGroup;
    }

    public final MediaItem getNextEpisode() {
        return this.nextEpisode;
    }

    public final String getSeasonId() {
        return this.seasonId;
    }

    public final List<MediaItem> getSeasonMediaItems() {
        return this.seasonMediaItems;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Equal only when the other object is a MediaNextEpisodeInfo that matches in all five
            // fields. Intrinsics.areEqual treats two nulls as equal and calls equals otherwise.
            if ((other instanceof MediaNextEpisodeInfo) && Intrinsics.areEqual(this.nextEpisode, ((MediaNextEpisodeInfo) other).nextEpisode) && Intrinsics.areEqual(this.seasonMediaItems, ((MediaNextEpisodeInfo) other).seasonMediaItems) && Intrinsics.areEqual(this.seasonId, ((MediaNextEpisodeInfo) other).seasonId) && this.nextEpisodeIndex == ((MediaNextEpisodeInfo) other).nextEpisodeIndex && Intrinsics.areEqual(this.mediaGroup, ((MediaNextEpisodeInfo) other).mediaGroup)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        MediaItem mediaItem = this.nextEpisode;
        int hashCode = (mediaItem != null ? mediaItem.hashCode() : 0) * 31;
        List<MediaItem> list = this.seasonMediaItems;
        int hashCode2 = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        String str = this.seasonId;
        // Each step multiplies by 31 and adds the next hash, using 0 for null and the int index
        // itself: all references null and index 2 give 62.
        int hashCode3 = ((hashCode2 + (str != null ? str.hashCode() : 0)) * 31 + this.nextEpisodeIndex) * 31;
        DetailMedia detailMedia = this.mediaGroup;
        return hashCode3 + (detailMedia != null ? detailMedia.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MediaNextEpisodeInfo(nextEpisode=" + this.nextEpisode + ", seasonMediaItems=" + this.seasonMediaItems + ", seasonId=" + this.seasonId + ", nextEpisodeIndex=" + this.nextEpisodeIndex + ", mediaGroup=" + this.mediaGroup + ")";
    }
}

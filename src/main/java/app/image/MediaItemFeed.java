/*
 * Immutable pair of a MediaItem list and a nullable expires value, which it reports as its
 * Timestamped timestamp; equality and hashing cover both.
 */
package app.image;

import app.api.model.Timestamped;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MediaItemFeed implements Timestamped {
    public final List<MediaItem> mediaItems;

    public final Long expires;

    /**
     * The caller's list is stored as is, not copied, so later changes to it show in this feed; the
     * cast only narrows the wildcard type.
     */
    public MediaItemFeed(List<? extends MediaItem> mediaItems, Long expires) {
        this.mediaItems = (List<MediaItem>) mediaItems;
        this.expires = expires;
    }

    @Override
    public Long getTimestamp() {
        return this.expires;
    }

    public final List<MediaItem> getItems() {
        return this.mediaItems;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof MediaItemFeed) && Intrinsics.areEqual(this.mediaItems, ((MediaItemFeed) other).mediaItems) && Intrinsics.areEqual(getTimestamp(), ((MediaItemFeed) other).getTimestamp())) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<MediaItem> list = this.mediaItems;
        // The result is 31 times the list hash plus the timestamp hash, each 0 when null: a list
        // hashing to 1 and expires 5 give 36.
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        Long timestamp = getTimestamp();
        return hashCode + (timestamp != null ? timestamp.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MediaItemFeed(mediaItems=" + this.mediaItems + ", expires=" + getTimestamp() + ")";
    }
}

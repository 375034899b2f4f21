/*
 * Holds one page of media groups: the DetailMedia list, the total count the server reports, and an
 * optional expiry that the Timestamped interface exposes as the timestamp. Equality, hashing and
 * toString all read expires through getTimestamp, so these three stay in step.
 */
package app.media.detail;

import app.api.model.Timestamped;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MediaGroupFeed implements Timestamped {
    public final List<DetailMedia> mediaGroups;
    public final long totalResults;
    /**
     * Nullable. When it is null the feed has no timestamp, and that part hashes as 0.
     */
    public final Long expires;

    public MediaGroupFeed(List<DetailMedia> mediaGroups, long totalResults, Long expires) {
        this.mediaGroups = mediaGroups;
        this.totalResults = totalResults;
        this.expires = expires;
    }

    @Override
    public Long getTimestamp() {
        return this.expires;
    }

    public final List<DetailMedia> getMediaGroups() {
        return this.mediaGroups;
    }

    public final long getTotalResults() {
        return this.totalResults;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Otherwise all three fields must match, and
        // Intrinsics.areEqual counts two nulls as equal.
        if(this != other) {
            if(other instanceof MediaGroupFeed) {
                MediaGroupFeed feed = (MediaGroupFeed)other;
                if(Intrinsics.areEqual(this.mediaGroups, feed.mediaGroups)) {
                    if(this.totalResults == feed.totalResults) {
                        if(Intrinsics.areEqual(this.getTimestamp(), feed.getTimestamp())) {
                            return true;
                        }
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List<DetailMedia> mediaGroups = this.mediaGroups;
        // The fields combine as ((listHash * 31) + foldedTotal) * 31 + expiresHash. For an empty
        // list (hash 1), totalResults 5 and a null expires, the result is (31 + 5) * 31 + 0 =
        // 1116.
        int result = (mediaGroups != null?mediaGroups.hashCode():0) * 31;
        long totalResults = this.totalResults;
        int expiresHash = 0;
        Long expires = this.getTimestamp();
        // Folds the 64-bit count into an int by XORing its high and low halves.
        result = (result + (int)(totalResults ^ totalResults >>> 32)) * 31;
        if(expires != null) {
            expiresHash = expires.hashCode();
        }

        return result + expiresHash;
    }

    @Override
    public String toString() {
        return "MediaGroupFeed(mediaGroups=" + this.mediaGroups + ", totalResults=" + this.totalResults + ", expires=" + this.getTimestamp() + ")";
    }
}

/*
 * Holds one bookmark record as an immutable value of seventeen fields: identifiers, a playback
 * position, two dates and several numbers, all set once by the constructor. Only position is
 * primitive. Every other field is a reference, and because the constructor checks nothing, any of
 * them may be null. Equality compares all seventeen fields, and hashCode folds the same seventeen
 * in declaration order, so equal bookmarks always hash alike.
 */
package app.bookmark.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class MicroServiceBookmark {

    public final String contentId;
    /**
     * The only primitive field, so it can never be null. equals compares it with ==, and hashCode
     * folds its two 32-bit halves.
     */
    public final long position;
    public final String contentType;
    /**
     * A Date can be changed after construction. Because the reference is kept as passed, such a
     * change alters this bookmark's equality and hash.
     */
    public final Date timestamp;
    public final String viewedState;
    public final String customerId;
    public final String titleId;
    public final String seasonId;
    public final String showId;
    public final Long episodeNumber;
    public final Long seasonNumber;
    public final Long minimumAge;
    public final String cpeId;
    /**
     * Compared with Double.equals through Intrinsics.areEqual. Two NaN durations therefore count
     * as equal, while 0.0 and -0.0 do not.
     */
    public final Double duration;
    public final String entitlementState;
    public final Date entitlementEnd;
    public final String channelId;

    public MicroServiceBookmark(String contentId, long position, String contentType, Date timestamp, String viewedState,
            String customerId,
            String titleId, String seasonId, String showId, Long episodeNumber, Long seasonNumber,
            Long minimumAge, String cpeId, Double duration, String entitlementState, Date entitlementEnd,
            String channelId) {


        this.contentId = contentId;
        this.position = position;
        this.contentType = contentType;
        this.timestamp = timestamp;
        this.viewedState = viewedState;
        this.customerId = customerId;
        this.titleId = titleId;
        this.seasonId = seasonId;
        this.showId = showId;
        this.episodeNumber = episodeNumber;
        this.seasonNumber = seasonNumber;
        this.minimumAge = minimumAge;
        this.cpeId = cpeId;
        this.duration = duration;
        this.entitlementState = entitlementState;
        this.entitlementEnd = entitlementEnd;
        this.channelId = channelId;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getContentId() {
        return this.contentId;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final Double getDuration() {
        return this.duration;
    }

    public final String getEntitlementState() {
        return this.entitlementState;
    }

    public final Long getEpisodeNumber() {
        return this.episodeNumber;
    }

    public final long getPosition() {
        return this.position;
    }

    public final String getSeasonId() {
        return this.seasonId;
    }

    public final Long getSeasonNumber() {
        return this.seasonNumber;
    }

    public final String getShowId() {
        return this.showId;
    }

    public final String getTitleId() {
        return this.titleId;
    }

    public final String getViewedState() {
        return this.viewedState;
    }

    @Override
    public boolean equals(Object obj) {
        boolean sameContentId;
        // The same reference returns true. Any other type, null included, gives false.
        if (this != obj) {
            if (obj instanceof MicroServiceBookmark) {
                MicroServiceBookmark microServiceBookmark = (MicroServiceBookmark) obj;
                if (Intrinsics.areEqual(this.contentId, microServiceBookmark.contentId)) {
                    sameContentId = true;
                } else {
                    sameContentId = false;
                }
                // Because && short-circuits, the first differing field stops the comparison,
                // starting with contentId. Two nulls in the same field count as equal, and the
                // Date fields compare by their millisecond value.
                if (sameContentId && this.position == microServiceBookmark.position && Intrinsics.areEqual(this.contentType, microServiceBookmark.contentType) && Intrinsics.areEqual(this.timestamp, microServiceBookmark.timestamp) && Intrinsics.areEqual(this.viewedState, microServiceBookmark.viewedState) && Intrinsics.areEqual(this.customerId, microServiceBookmark.customerId) && Intrinsics.areEqual(this.titleId, microServiceBookmark.titleId) && Intrinsics.areEqual(this.seasonId, microServiceBookmark.seasonId) && Intrinsics.areEqual(this.showId, microServiceBookmark.showId) && Intrinsics.areEqual(this.episodeNumber, microServiceBookmark.episodeNumber) && Intrinsics.areEqual(this.seasonNumber, microServiceBookmark.seasonNumber) && Intrinsics.areEqual(this.minimumAge, microServiceBookmark.minimumAge) && Intrinsics.areEqual(this.cpeId, microServiceBookmark.cpeId) && Intrinsics.areEqual(this.duration, microServiceBookmark.duration) && Intrinsics.areEqual(this.entitlementState, microServiceBookmark.entitlementState) && Intrinsics.areEqual(this.entitlementEnd, microServiceBookmark.entitlementEnd) && Intrinsics.areEqual(this.channelId, microServiceBookmark.channelId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-based fold with seed 0 in declaration order: each step multiplies the running value
        // by 31 and adds the next field's hash, with null adding 0. So contentId ends up weighted
        // by 31^16 and channelId is added last, unweighted. Int overflow wraps silently. With only
        // channelId non-null, the result is channelId.hashCode().
        int hashCode = (contentId != null ? contentId.hashCode() : 0) * 31;
        // Same as Long.hashCode: the high 32 bits XOR the low 32 bits, truncated to int. For
        // position 5 this gives 5. For position 4294967296 (1 << 32) the halves are 1 and 0,
        // giving 1.
        int hashCode2 = (int) ((position >>> 32) ^ position);
        hashCode = ((hashCode + hashCode2) * 31) + (contentType != null ? contentType.hashCode() : 0);
        hashCode2 = timestamp != null ? timestamp.hashCode() : 0;
        hashCode2 = ((hashCode * 31) + hashCode2) * 31;
        hashCode = viewedState != null ? viewedState.hashCode() : 0;
        hashCode2 = ((hashCode2 + hashCode) * 31) + (customerId != null ? customerId.hashCode() : 0);
        hashCode = ((hashCode2 * 31) + (titleId != null ? titleId.hashCode() : 0)) * 31;
        hashCode2 = seasonId != null ? seasonId.hashCode() : 0;
        hashCode = (((hashCode + hashCode2) * 31) + (showId != null ? showId.hashCode() : 0)) * 31;
        hashCode2 = episodeNumber != null ? episodeNumber.hashCode() : 0;
        hashCode = ((hashCode + hashCode2) * 31) + (seasonNumber != null ? seasonNumber.hashCode() : 0);
        hashCode2 = minimumAge != null ? minimumAge.hashCode() : 0;
        hashCode2 = (((hashCode * 31) + hashCode2) * 31) + (cpeId != null ? cpeId.hashCode() : 0);
        int hashCode3 = duration != null ? duration.hashCode() : 0;
        hashCode = (((hashCode2 * 31) + hashCode3) * 31) + (entitlementState != null ? entitlementState.hashCode() : 0);
        hashCode2 = entitlementEnd != null ? entitlementEnd.hashCode() : 0;
        hashCode = ((hashCode * 31) + hashCode2) * 31;
        hashCode2 = channelId != null ? channelId.hashCode() : 0;
        return hashCode + hashCode2;
    }

    @Override
    public String toString() {
        // Dates print in Date.toString form, which uses the default time zone, so the same
        // bookmark can print differently on machines set to different zones.
        return "MicroServiceBookmark(contentId=" + this.contentId + ", position=" + this.position + ", contentType="
                + this.contentType + ", timestamp=" + this.timestamp
                + ", viewedState=" + this.viewedState + ", customerId=" + this.customerId + ", titleId=" + this.titleId
                + ", seasonId=" + this.seasonId + ", showId=" + this.showId
                + ", episodeNumber=" + this.episodeNumber + ", seasonNumber=" + this.seasonNumber + ", minimumAge="
                + this.minimumAge + ", cpeId=" + this.cpeId + ", duration="
                + this.duration + ", entitlementState=" + this.entitlementState + ", entitlementEnd="
                + this.entitlementEnd + ", channelId=" + this.channelId + ")";
    }
}

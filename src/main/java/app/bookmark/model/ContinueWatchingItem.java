/*
 * Holds one continue-watching entry as twenty-four public final fields, filled once through the
 * constructor; ContinueWatchingItemAdapter builds it from JSON. Value semantics come from equals
 * and hashCode. Both use every field, in the same order, so two items built from the same values
 * compare equal and hash alike. Getters expose most of the fields, and the fields themselves are
 * public as well. toString lists every field, printing itemId under the label id, the same key the
 * adapter reads it from.
 */
package app.bookmark.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class ContinueWatchingItem {

    /**
     * Primitive long, so it always has a value; the adapter refuses JSON that lacks it rather than
     * defaulting it to zero.
     */
    public final long bookmark;
    public final String channelId;
    public final String contentId;
    /**
     * Boxed Boolean, so null (value absent) stays distinct from false; the adapter leaves it null
     * when the key is missing or the JSON value is null.
     */
    public final Boolean containsAdult;
    public final String contentType;
    /**
     * Primitive like bookmark and likewise required by the adapter; unlike the boxed numbers below
     * it can never be null.
     */
    public final long duration;
    /**
     * The Date is stored by reference, so changing the passed Date afterwards changes this item's
     * equals and hashCode results.
     */
    public final Date endTime;
    /**
     * The boxed Long number fields (episodeNumber, minimumAge, seasonNumber) are null when the
     * value is absent, not zero.
     */
    public final Long episodeNumber;
    public final String itemId;
    public final String listingId;
    /**
     * One of the values the adapter requires, along with contentType and viewState, so items built
     * by the adapter never hold null here.
     */
    public final String name;
    public final Long minimumAge;
    public final String pictureUrl;
    public final String posterUrl;
    public final String recordingState;
    public final String seasonId;
    public final String seasonName;
    public final Long seasonNumber;
    public final String showId;
    public final String showName;
    public final Date startTime;
    public final String titleId;
    public final String viewState;
    public final String entitlementState;

    static {
        new Companion(null);
    }

    /**
     * Assigns every argument as given, with no checks; any rule about required values is enforced
     * by the adapter before it calls this, not here.
     */
    public ContinueWatchingItem(long bookmark, String channelId, String contentId, Boolean containsAdult, String contentType, long duration, Date endTime, Long episodeNumber, String itemId, String listingId, String name, Long minimumAge, String pictureUrl, String posterUrl, String recordingState, String seasonId, String seasonName, Long seasonNumber, String showId, String showName, Date startTime, String titleId, String viewState, String entitlementState) {
        this.bookmark = bookmark;
        this.channelId = channelId;
        this.contentId = contentId;
        this.containsAdult = containsAdult;
        this.contentType = contentType;
        this.duration = duration;
        this.endTime = endTime;
        this.episodeNumber = episodeNumber;
        this.itemId = itemId;
        this.listingId = listingId;
        this.name = name;
        this.minimumAge = minimumAge;
        this.pictureUrl = pictureUrl;
        this.posterUrl = posterUrl;
        this.recordingState = recordingState;
        this.seasonId = seasonId;
        this.seasonName = seasonName;
        this.seasonNumber = seasonNumber;
        this.showId = showId;
        this.showName = showName;
        this.startTime = startTime;
        this.titleId = titleId;
        this.viewState = viewState;
        this.entitlementState = entitlementState;
    }

    public final long getBookmark() {
        return this.bookmark;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final Date getEndTime() {
        return this.endTime;
    }

    public final String getEntitlementState() {
        return this.entitlementState;
    }

    public final Long getEpisodeNumber() {
        return this.episodeNumber;
    }

    public final String getItemId() {
        return this.itemId;
    }

    public final String getListingId() {
        return this.listingId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPictureUrl() {
        return this.pictureUrl;
    }

    public final String getPosterUrl() {
        return this.posterUrl;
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

    public final String getShowName() {
        return this.showName;
    }

    public final Date getStartTime() {
        return this.startTime;
    }

    public final String getTitleId() {
        return this.titleId;
    }

    public final String getViewState() {
        return this.viewState;
    }

    /**
     * Identity returns true at once; otherwise the argument must be a ContinueWatchingItem whose
     * every field matches. Primitives compare with ==; everything else goes through
     * Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals, so two Date
     * fields match when they hold the same millisecond time.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ContinueWatchingItem) {
                ContinueWatchingItem other = (ContinueWatchingItem) o;
                if (this.bookmark == other.bookmark && Intrinsics.areEqual(this.channelId, other.channelId) && Intrinsics.areEqual(this.contentId, other.contentId) && Intrinsics.areEqual(this.containsAdult, other.containsAdult) && Intrinsics.areEqual(this.contentType, other.contentType) && this.duration == other.duration && Intrinsics.areEqual(this.endTime, other.endTime) && Intrinsics.areEqual(this.episodeNumber, other.episodeNumber) && Intrinsics.areEqual(this.itemId, other.itemId) && Intrinsics.areEqual(this.listingId, other.listingId) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.minimumAge, other.minimumAge) && Intrinsics.areEqual(this.pictureUrl, other.pictureUrl) && Intrinsics.areEqual(this.posterUrl, other.posterUrl) && Intrinsics.areEqual(this.recordingState, other.recordingState) && Intrinsics.areEqual(this.seasonId, other.seasonId) && Intrinsics.areEqual(this.seasonName, other.seasonName) && Intrinsics.areEqual(this.seasonNumber, other.seasonNumber) && Intrinsics.areEqual(this.showId, other.showId) && Intrinsics.areEqual(this.showName, other.showName) && Intrinsics.areEqual(this.startTime, other.startTime) && Intrinsics.areEqual(this.titleId, other.titleId) && Intrinsics.areEqual(this.viewState, other.viewState) && Intrinsics.areEqual(this.entitlementState, other.entitlementState)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order with the usual multiply-by-31 pattern, adding 0 for a
     * null field, so it agrees with equals. Int arithmetic wraps around silently on overflow.
     */
    @Override
    public int hashCode() {
        long bookmark = this.bookmark;
        String channelId = this.channelId;
        // A long is folded to an int by XORing its high and low halves. Example: bookmark 5 with
        // channelId null gives (5 * 31 + 0) * 31 = 4805. Bookmark 2^32 + 1 folds to 1 ^ 1 = 0.
        int hashCode = ((((int) (bookmark ^ (bookmark >>> 32))) * 31) + (channelId != null ? channelId.hashCode() : 0)) * 31;
        String contentId = this.contentId;
        int hashCode2 = (hashCode + (contentId != null ? contentId.hashCode() : 0)) * 31;
        Boolean containsAdult = this.containsAdult;
        int hashCode3 = (hashCode2 + (containsAdult != null ? containsAdult.hashCode() : 0)) * 31;
        String contentType = this.contentType;
        int hashCode4 = (hashCode3 + (contentType != null ? contentType.hashCode() : 0)) * 31;
        long duration = this.duration;
        Date endTime = this.endTime;
        // The multiply by 31 moves from after each addition to before the next one. Every field is
        // still separated by exactly one factor of 31, and no factor follows the last field.
        int hashCode5 = ((hashCode4 + ((int) (duration ^ (duration >>> 32)))) * 31) + (endTime != null ? endTime.hashCode() : 0);
        Long episodeNumber = this.episodeNumber;
        int hashCode6 = (hashCode5 * 31) + (episodeNumber != null ? episodeNumber.hashCode() : 0);
        String itemId = this.itemId;
        int hashCode7 = (hashCode6 * 31) + (itemId != null ? itemId.hashCode() : 0);
        String listingId = this.listingId;
        int hashCode8 = (hashCode7 * 31) + (listingId != null ? listingId.hashCode() : 0);
        String name = this.name;
        int hashCode9 = (hashCode8 * 31) + (name != null ? name.hashCode() : 0);
        Long minimumAge = this.minimumAge;
        int hashCode10 = (hashCode9 * 31) + (minimumAge != null ? minimumAge.hashCode() : 0);
        String pictureUrl = this.pictureUrl;
        int hashCode11 = (hashCode10 * 31) + (pictureUrl != null ? pictureUrl.hashCode() : 0);
        String posterUrl = this.posterUrl;
        int hashCode12 = (hashCode11 * 31) + (posterUrl != null ? posterUrl.hashCode() : 0);
        String recordingState = this.recordingState;
        int hashCode13 = (hashCode12 * 31) + (recordingState != null ? recordingState.hashCode() : 0);
        String seasonId = this.seasonId;
        int hashCode14 = (hashCode13 * 31) + (seasonId != null ? seasonId.hashCode() : 0);
        String seasonName = this.seasonName;
        int hashCode15 = (hashCode14 * 31) + (seasonName != null ? seasonName.hashCode() : 0);
        Long seasonNumber = this.seasonNumber;
        int hashCode16 = (hashCode15 * 31) + (seasonNumber != null ? seasonNumber.hashCode() : 0);
        String showId = this.showId;
        int hashCode17 = (hashCode16 * 31) + (showId != null ? showId.hashCode() : 0);
        String showName = this.showName;
        int hashCode18 = (hashCode17 * 31) + (showName != null ? showName.hashCode() : 0);
        Date startTime = this.startTime;
        int hashCode19 = (hashCode18 * 31) + (startTime != null ? startTime.hashCode() : 0);
        String titleId = this.titleId;
        int hashCode20 = (hashCode19 * 31) + (titleId != null ? titleId.hashCode() : 0);
        String viewState = this.viewState;
        int hashCode21 = (hashCode20 * 31) + (viewState != null ? viewState.hashCode() : 0);
        String entitlementState = this.entitlementState;
        return (hashCode21 * 31) + (entitlementState != null ? entitlementState.hashCode() : 0);
    }


    /**
     * itemId is printed under the label id rather than its field name.
     */
    @Override
    public String toString() {
        return "MicroServiceContinueWatchingItem(bookmark=" + this.bookmark + ", channelId=" + this.channelId + ", contentId=" + this.contentId + ", containsAdult=" + this.containsAdult + ", contentType=" + this.contentType + ", duration=" + this.duration + ", endTime=" + this.endTime + ", episodeNumber=" + this.episodeNumber + ", id=" + this.itemId + ", listingId=" + this.listingId + ", name=" + this.name + ", minimumAge=" + this.minimumAge + ", pictureUrl=" + this.pictureUrl + ", posterUrl=" + this.posterUrl + ", recordingState=" + this.recordingState + ", seasonId=" + this.seasonId + ", seasonName=" + this.seasonName + ", seasonNumber=" + this.seasonNumber + ", showId=" + this.showId + ", showName=" + this.showName + ", startTime=" + this.startTime + ", titleId=" + this.titleId + ", viewState=" + this.viewState + ", entitlementState=" + this.entitlementState + ")";
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

/*
 * Represents one search hit as immutable fields: identifiers, channel data, an availability
 * window, an image reference and display flags. Two methods add logic. getAssociatedImage turns
 * the picture string and its type into an ImageUrl, and isAvailable combines a content-source
 * check with a time-range test from the caller's TimeProvider. The other methods are getters plus
 * value-style toString, hashCode and equals over all twenty-two fields, so every field affects
 * equality, including the fields with no getter.
 */
package app.content;

import app.image.ImageUrl;
import app.json2.NumericText;
import app.json2.NumericTextMatchers;
import app.timesync.TimeProvider;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class SearchResult {
    /**
     * Wrapped in NumericText and tested through NumericTextMatchers in isAvailable, where only
     * matches against 1 or 3 count.
     */
    public final NumericText contentSource;

    public final String name;

    public final String contentId;

    public final String titleId;

    /**
     * Has no getter. Like bookmark, isViewedCompletely, collapseInstance and product, it is read
     * only through the public field and by toString, hashCode and equals in this class.
     */
    public final String minimumAge;

    public final String eventId;

    public final String bookmark;

    /**
     * Boxed, so callers must handle null before unboxing.
     */
    public final Long durationInSeconds;

    /**
     * Passed unchanged as the first ImageUrl argument; when it is null, getAssociatedImage returns
     * null whatever the type.
     */
    public final String associatedPicture;

    /**
     * Compared by exact, case-sensitive string match in getAssociatedImage; any other value,
     * including null, takes the non-high-resolution path.
     */
    public final String associatedPictureType;

    public final Boolean isViewedCompletely;

    public final Boolean collapseInstance;

    public final Boolean collapseSeries;

    public final Boolean isReplay;

    /**
     * Together with availabilityEnd, this bounds the window in isAvailable, which converts each
     * date to epoch milliseconds and passes null for a missing bound.
     */
    public final Date availabilityStart;

    public final Date availabilityEnd;

    public final String channelId;

    public final String channelName;

    public final SearchResultProduct product;

    public final SearchResultSeries series;

    public final String listingId;

    public final List<String> channels;

    public final NumericText getContentSource() {
        return this.contentSource;
    }

    public final String getName() {
        return this.name;
    }

    public final String getContentId() {
        return this.contentId;
    }

    public final String getTitleId() {
        return this.titleId;
    }

    public final String getAssociatedPicture() {
        return this.associatedPicture;
    }

    public final String getAssociatedPictureType() {
        return this.associatedPictureType;
    }

    // Only the two high-resolution picture types are flagged as such; their orientation is passed along.
    public final ImageUrl getAssociatedImage() {
        String pictureType = this.associatedPictureType;
        ImageUrl image = null;
        if (pictureType != null) {
            // The hash selects a candidate type and equals confirms it before any ImageUrl is
            // built.
            switch(pictureType.hashCode()) {
                case -799858467:
                    if (pictureType.equals("HighResLandscape")) {
                        // Landscape passes true and orientation 1. If the picture is null, the
                        // method returns null here without trying the fallback.
                        if (this.associatedPicture != null) image = new ImageUrl(this.associatedPicture, true, 1);
                        return image;
                    }
                    // Reached only when the hash matched but the string did not, so control goes
                    // on to the fallback below.
                    break;
                case -589610695:
                    if (pictureType.equals("HighResPortrait")) {
                        // Portrait passes true and orientation 0.
                        if (this.associatedPicture != null)  image = new ImageUrl(this.associatedPicture, true, 0);
                        return image;
                    }
            }
        }

        // Any other type, or a null type, gives a plain image flagged false with orientation 0,
        // still only when a picture exists. For example, type "Other" with picture "p" gives
        // ImageUrl("p", false, 0).
        if (this.associatedPicture != null) image = new ImageUrl(this.associatedPicture, false, 0);

        return  image;
    }

    public final Boolean isReplay() {
        return this.isReplay;
    }

    public final Date getAvailabilityStart() {
        return this.availabilityStart;
    }

    public final Date getAvailabilityEnd() {
        return this.availabilityEnd;
    }

    /**
     * Both conditions are required: the content source must match 1 or 3, and the current time, as
     * judged by timeProvider, must fall inside the availability window.
     */
    public final boolean isAvailable(TimeProvider timeProvider) {
        // Evaluation short-circuits, so timeProvider is not called when the source check fails.
        // The dates become boxed Long millisecond values, or null when unset, and how a null bound
        // is treated is decided by isWithinRange.
        return (NumericTextMatchers.matchesNumber(this.contentSource, 1) || NumericTextMatchers.matchesNumber(this.contentSource, 3)) && timeProvider.isWithinRange(this.availabilityStart != null ? (Long) this.availabilityStart.getTime() : null, this.availabilityEnd != null ? (Long) this.availabilityEnd.getTime() : null);
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final List<String> getChannels() {
        return this.channels;
    }

    public final Boolean getCollapseSeries() {
        return this.collapseSeries;
    }

    public final String getListingId() {
        return this.listingId;
    }

    public final String getEventId() {
        return this.eventId;
    }

    public final Long getDurationInSeconds() {
        return this.durationInSeconds;
    }

    public final SearchResultSeries getSeries() {
        return this.series;
    }

    /**
     * Stores every argument as given, with no null checks or copies. The list and Date references
     * are kept as passed, so later changes made by the caller show through.
     */
    public SearchResult(NumericText contentSource, String name, String contentId, String titleId, String minimumAge, String eventId, String bookmark, Long durationInSeconds, String associatedPicture, String associatedPictureType, Boolean isViewedCompletely, Boolean collapseInstance, Boolean collapseSeries, Boolean isReplay, Date availabilityStart, Date availabilityEnd, String channelId, String channelName, SearchResultProduct product, SearchResultSeries series, String listingId, List<String> channels) {
        this.contentSource = contentSource;
        this.name = name;
        this.contentId = contentId;
        this.titleId = titleId;
        this.minimumAge = minimumAge;
        this.eventId = eventId;
        this.bookmark = bookmark;
        this.durationInSeconds = durationInSeconds;
        this.associatedPicture = associatedPicture;
        this.associatedPictureType = associatedPictureType;
        this.isViewedCompletely = isViewedCompletely;
        this.collapseInstance = collapseInstance;
        this.collapseSeries = collapseSeries;
        this.isReplay = isReplay;
        this.availabilityStart = availabilityStart;
        this.availabilityEnd = availabilityEnd;
        this.channelId = channelId;
        this.channelName = channelName;
        this.product = product;
        this.series = series;
        this.listingId = listingId;
        this.channels = channels;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order; Date values use Date.toString, so the output
        // depends on the default time zone.
        return "SearchResult(contentSource=" + this.contentSource + ", name=" + this.name + ", contentId=" + this.contentId + ", titleId=" + this.titleId  + ", minimumAge=" + this.minimumAge + ", eventId=" + this.eventId + ", bookmark=" + this.bookmark + ", durationInSeconds=" + this.durationInSeconds + ", associatedPicture=" + this.associatedPicture + ", associatedPictureType=" + this.associatedPictureType + ", isViewedCompletely=" + this.isViewedCompletely + ", collapseInstance=" + this.collapseInstance + ", collapseSeries=" + this.collapseSeries + ", isReplay=" + this.isReplay + ", availabilityStart=" + this.availabilityStart + ", availabilityEnd=" + this.availabilityEnd + ", channelId=" + this.channelId + ", channelName=" + this.channelName + ", product=" + this.product + ", series=" + this.series + ", listingId=" + this.listingId + ", channels=" + this.channels + ")";
    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier fold runs over all twenty-two fields in declaration order, using
        // 0 for each null. With every field null the result is 0. With only listingId set to "a",
        // the result is 97 * 31 = 3007, since channels adds no further multiply.
        NumericText source = this.contentSource;
        int result = (source != null ? source.hashCode() : 0) * 31;
        String text = this.name;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.contentId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.titleId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.minimumAge;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.eventId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.bookmark;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Long duration = this.durationInSeconds;
        result = (result + (duration != null ? duration.hashCode() : 0)) * 31;
        text = this.associatedPicture;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.associatedPictureType;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Boolean flag = this.isViewedCompletely;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        flag = this.collapseInstance;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        flag = this.collapseSeries;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        flag = this.isReplay;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        Date date = this.availabilityStart;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        date = this.availabilityEnd;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        text = this.channelId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.channelName;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        SearchResultProduct resultProduct = this.product;
        result = (result + (resultProduct != null ? resultProduct.hashCode() : 0)) * 31;
        SearchResultSeries resultSeries = this.series;
        result = (result + (resultSeries != null ? resultSeries.hashCode() : 0)) * 31;
        text = this.listingId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        List<String> channelList = this.channels;
        return result + (channelList != null ? channelList.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Null-safe comparison of all twenty-two fields that stops at the first mismatch; Date
        // fields compare by millisecond value, and lists compare element by element.
        if (this != other) {
            if (other instanceof SearchResult) {
                SearchResult result = (SearchResult)other;
                if (Intrinsics.areEqual(this.contentSource, result.contentSource) && Intrinsics.areEqual(this.name, result.name) && Intrinsics.areEqual(this.contentId, result.contentId) && Intrinsics.areEqual(this.titleId, result.titleId) && Intrinsics.areEqual(this.minimumAge, result.minimumAge) && Intrinsics.areEqual(this.eventId, result.eventId) && Intrinsics.areEqual(this.bookmark, result.bookmark) && Intrinsics.areEqual(this.durationInSeconds, result.durationInSeconds) && Intrinsics.areEqual(this.associatedPicture, result.associatedPicture) && Intrinsics.areEqual(this.associatedPictureType, result.associatedPictureType) && Intrinsics.areEqual(this.isViewedCompletely, result.isViewedCompletely) && Intrinsics.areEqual(this.collapseInstance, result.collapseInstance) && Intrinsics.areEqual(this.collapseSeries, result.collapseSeries) && Intrinsics.areEqual(this.isReplay, result.isReplay) && Intrinsics.areEqual(this.availabilityStart, result.availabilityStart) && Intrinsics.areEqual(this.availabilityEnd, result.availabilityEnd) && Intrinsics.areEqual(this.channelId, result.channelId) && Intrinsics.areEqual(this.channelName, result.channelName) && Intrinsics.areEqual(this.product, result.product) && Intrinsics.areEqual(this.series, result.series) && Intrinsics.areEqual(this.listingId, result.listingId) && Intrinsics.areEqual(this.channels, result.channels)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}

/*
 * Immutable value object for a single search hit. It holds a title, subtitle, image URL, content
 * type, data URL, year and duration, and none of them is checked for null. Equality and hashing
 * compare all seven fields with null-safe checks, so two results built from the same data are
 * equal and hash alike.
 */
package app.inline.player;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResult {
    public final String contentType;
    public final String dataUrl;
    /**
     * Null when unknown. For TV programs it is the episode's end time minus its start time.
     */
    public final Long duration;
    public final String imageUrl;
    public final String subTitle;
    public final String title;
    public final Integer year;

    public SearchResult(final String title, final String subTitle, final String imageUrl, final String contentType, final String dataUrl, final Integer year, final Long duration) {
        this.title = title;
        this.subTitle = subTitle;
        this.imageUrl = imageUrl;
        this.contentType = contentType;
        this.dataUrl = dataUrl;
        this.year = year;
        this.duration = duration;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final Long getDuration() {
        return this.duration;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final String getDataUrl() {
        return this.dataUrl;
    }

    public final Integer getYear() {
        return this.year;
    }

    @Override
    // Data Class methods
    public String toString() {
        // The label reads GlobalSearchResult, not the class name, so search logs for that text.
        return "GlobalSearchResult(title=" + this.title + ", subTitle=" + this.subTitle + ", imageUrl=" + this.imageUrl + ", contentType=" + this.contentType + ", dataUrl=" + this.dataUrl + ", year=" + this.year + ", duration=" + this.duration + ")";
    }

    @Override
    public int hashCode() {
        String str = this.title;
        int empty = 0;
        // Fields are combined in order from title to duration with multiplier 31, and each null
        // counts as 0. For example, a result with only title "a" hashes to 97 times 31 to the
        // sixth power, with int overflow wrapping the value.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.subTitle;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.imageUrl;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.contentType;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.dataUrl;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        Integer num = this.year;
        int hashCode6 = (hashCode5 + (num != null ? num.hashCode() : 0)) * 31;
        Long l = this.duration;
        return hashCode6 + (l != null ? l.hashCode() : empty);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns true straight away. Otherwise the other object must be a SearchResult
        // and all seven fields must match.
        if (this != obj) {
            if (obj instanceof SearchResult) {
                SearchResult other = (SearchResult) obj;
                if (Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.subTitle, other.subTitle) && Intrinsics.areEqual(this.imageUrl, other.imageUrl) && Intrinsics.areEqual(this.contentType, other.contentType) && Intrinsics.areEqual(this.dataUrl, other.dataUrl) && Intrinsics.areEqual(this.year, other.year) && Intrinsics.areEqual(this.duration, other.duration)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}

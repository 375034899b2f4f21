/*
 * Holds one episode entry of a season row: its text, timing, image and state flags. All fields are
 * final except tag and isLiveImage; EpisodeViewHolder clears isLiveImage after loading a live
 * image. equals and hashCode cover all nineteen fields, both mutable ones included, so changing
 * either changes the item's equality and hash.
 */
package app.ui.recycler.content;

import app.image.ImageUrl;

import kotlin.jvm.internal.Intrinsics;

public final class SeasonItem {

    public final String id;
    public final String title;
    public final String topLabel;
    public final long duration;
    public final String description;
    public final String availableDate;
    public final String shortAvailableDate;
    public final ImageUrl image;
    public final boolean watched;
    public final double progress;
    /**
     * Mutable and part of equals and hashCode; changing it while the item sits in a hash-based
     * collection leaves it stored under its old hash.
     */
    public Object tag;
    public final boolean isReplay;
    public final boolean isListing;
    public final boolean isLocked;
    public final boolean isPlayable;
    public final int timeInterval;
    public final boolean hasStill;
    public final boolean isVodEpisode;
    /**
     * Mutable; set to false by EpisodeViewHolder after a no-cache load, which also makes the item
     * unequal to a copy that still has it set.
     */
    public boolean isLiveImage;

    /**
     * Stores all nineteen values as given, with no null checks or validation.
     */
    public SeasonItem(String id, String title, String topLabel, long duration, String description, String availableDate, String shortAvailableDate, ImageUrl image, boolean watched, double progress, Object tag, boolean isReplay, boolean isListing, boolean isLocked, boolean isPlayable, int timeInterval, boolean hasStill, boolean isVodEpisode, boolean isLiveImage) {
        this.id = id;
        this.title = title;
        this.topLabel = topLabel;
        this.duration = duration;
        this.description = description;
        this.availableDate = availableDate;
        this.shortAvailableDate = shortAvailableDate;
        this.image = image;
        this.watched = watched;
        this.progress = progress;
        this.tag = tag;
        this.isReplay = isReplay;
        this.isListing = isListing;
        this.isLocked = isLocked;
        this.isPlayable = isPlayable;
        this.timeInterval = timeInterval;
        this.hasStill = hasStill;
        this.isVodEpisode = isVodEpisode;
        this.isLiveImage = isLiveImage;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTopLabel() {
        return this.topLabel;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getShortAvailableDate() {
        return this.shortAvailableDate;
    }

    public final ImageUrl getImage() {
        return this.image;
    }

    public final boolean isWatched() {
        return this.watched;
    }

    public final double getProgress() {
        return this.progress;
    }

    public final Object getTag() {
        return this.tag;
    }

    public final boolean isLiveImage() {
        return this.isLiveImage;
    }

    public final boolean isPlayable() {
        return this.isPlayable;
    }

    public final int getTimeInterval() {
        return this.timeInterval;
    }

    public final boolean getHasStill() {
        return this.hasStill;
    }

    public final boolean isVodEpisode() {
        return this.isVodEpisode;
    }

    /**
     * Called by EpisodeViewHolder to clear the flag once a live image has loaded.
     */
    public final void setLiveImage(boolean liveImage) {
        this.isLiveImage = liveImage;
    }

    public final boolean isReplay() {
        return this.isReplay;
    }

    public final boolean isLocked() {
        return this.isLocked;
    }

    /**
     * Lists every field, including availableDate and isListing, which have no getters.
     */
    @Override
    public String toString() {
        return "SeasonItem(id=" + this.id + ", title=" + this.title + ", topLabel=" + this.topLabel + ", duration=" + this.duration + ", description=" + this.description + ", availableDate=" + this.availableDate + ", shortAvailableDate=" + this.shortAvailableDate  + ", image=" + this.image + ", watched=" + this.watched + ", progress=" + this.progress + ", tag=" + this.tag + ", isReplay=" + this.isReplay + ", isListing=" + this.isListing + ", isLocked=" + this.isLocked + ", isPlayable=" + this.isPlayable + ", timeInterval=" + this.timeInterval + ", hasStill=" + this.hasStill + ", isVodEpisode=" + this.isVodEpisode + ", isLiveImage=" + this.isLiveImage + ")";
    }

    public int hashCode() {
        // Multiply-by-31 hash over every field in declaration order; null references add 0 and
        // booleans add 1 or 0.
        int result = (this.id != null ? this.id.hashCode() : 0) * 31;
        result = (result + (this.title != null ? this.title.hashCode() : 0)) * 31;
        result = (result + (this.topLabel != null ? this.topLabel.hashCode() : 0)) * 31;
        long duration = this.duration;
        // A long folds into an int by xoring its upper and lower halves: duration 0x100000002
        // becomes 0x100000002 ^ 0x1 = 0x100000003, which casts to 3.
        result = ((result + (int) (duration ^ duration >>> 32)) * 31 + (this.description != null ? this.description.hashCode() : 0)) * 31;
        result = (result + (this.availableDate != null ? this.availableDate.hashCode() : 0)) * 31;
        result = (result + (this.shortAvailableDate != null ? this.shortAvailableDate.hashCode() : 0)) * 31;
        result = (result + (this.image != null ? this.image.hashCode() : 0)) * 31;
        result = (result + (this.watched ? 1 : 0)) * 31;
        // progress is hashed through its bit pattern, in step with the Double.compare test in
        // equals, so equal items hash equally, NaN included.
        long progressBits = Double.doubleToLongBits(this.progress);
        result = ((result + (int) (progressBits ^ progressBits >>> 32)) * 31 + (this.tag != null ? this.tag.hashCode() : 0)) * 31;
        result = (result + (this.isReplay ? 1 : 0)) * 31;
        result = (result + (this.isListing ? 1 : 0)) * 31;
        result = (result + (this.isLocked ? 1 : 0)) * 31;
        result = ((result + (this.isPlayable ? 1 : 0)) * 31 + this.timeInterval) * 31;
        result = (result + (this.hasStill ? 1 : 0)) * 31;
        result = (result + (this.isVodEpisode ? 1 : 0)) * 31;
        return result + (this.isLiveImage ? 1 : 0);
    }

    /**
     * The same instance returns true at once; otherwise every field must match, with references
     * compared null-safely, so two null titles count as equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SeasonItem) {
                SeasonItem item = (SeasonItem)other;
                // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0.
                if (Intrinsics.areEqual(this.id, item.id) && Intrinsics.areEqual(this.title, item.title) && Intrinsics.areEqual(this.topLabel, item.topLabel) && this.duration == item.duration && Intrinsics.areEqual(this.description, item.description) && Intrinsics.areEqual(this.availableDate, item.availableDate) && Intrinsics.areEqual(this.shortAvailableDate, item.shortAvailableDate) && Intrinsics.areEqual(this.image, item.image) && this.watched == item.watched && Double.compare(this.progress, item.progress) == 0 && Intrinsics.areEqual(this.tag, item.tag) && this.isReplay == item.isReplay && this.isListing == item.isListing && this.isLocked == item.isLocked && this.isPlayable == item.isPlayable && this.timeInterval == item.timeInterval && this.hasStill == item.hasStill && this.isVodEpisode == item.isVodEpisode && this.isLiveImage == item.isLiveImage) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}

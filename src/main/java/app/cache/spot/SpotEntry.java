/*
 * Describes one entry of a spot: a start and end time, an asset type, a list of images and an
 * optional deeplink URL. All fields are final. equals and hashCode cover all five fields, so
 * entries compare by value inside Spot's equality.
 */
package app.cache.spot;

import app.guide.model.Image;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SpotEntry {
    public final long startTime;
    public final long endTime;
    public final String assetType;
    public final List<Image> images;
    public final String deeplinkUrl;

    public SpotEntry(long startTime, long endTime, String assetType, List<Image> images, String deeplinkUrl) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.assetType = assetType;
        this.images = images;
        this.deeplinkUrl = deeplinkUrl;
    }

    public final List<Image> getImages() {
        return images;
    }

    public final String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public String toString() {
        return "JalreToEntry(startTime=" + this.startTime + ", endTime=" + this.endTime + ", assetType=" + this.assetType + ", images=" + this.images + ", deeplinkUrl=" + this.deeplinkUrl + ")";
    }

    public int hashCode() {
        // Each long is folded into an int by XOR-ing its high and low 32 bits, and the rest
        // follows the multiply-by-31 chain with null counted as 0. For example, startTime = 1 with
        // everything else 0 or null gives 961 after the first step and 923521 at the end.
        int result = ((int)(this.startTime ^ this.startTime >>> 32) * 31 + (int)(this.endTime ^ this.endTime >>> 32)) * 31;
        String text = this.assetType;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        List imageList = this.images;
        result = (result + (imageList != null ? imageList.hashCode() : 0)) * 31;
        text = this.deeplinkUrl;
        return result + (text != null ? text.hashCode() : 0);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SpotEntry) {
                SpotEntry entry = (SpotEntry)other;
                // Compares the times as primitives and the other fields with null-safe checks,
                // matching the fields used by hashCode.
                if (this.startTime == entry.startTime && this.endTime == entry.endTime && Intrinsics.areEqual(this.assetType, entry.assetType) && Intrinsics.areEqual(this.images, entry.images) && Intrinsics.areEqual(this.deeplinkUrl, entry.deeplinkUrl)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}

/*
 * Holds the content context attached to an analytics event: asset name and type, a live flag, a
 * start offset, and whichever of listing, recording, media item, media group and station describe
 * the content. equals and hashCode cover all nine fields, so instances compare by value.
 * getDisplayName picks a title from the first source object that is set. Fields are public and
 * mutable, and setListing can replace the listing after construction.
 */
package app.analytics;

import app.drm.status.Listing;
import app.image.CatalogItem;
import app.image.MediaItem;
import app.media.detail.DetailMediaGroup;
import app.model.recording.Recording;
import app.guide.model.Station;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Any of the object fields may be null; only assetType is a primitive and so always has a value.
 */
public final class AnalyticsContentMetadata {
    
    public final String getAssetName() {
        return this.assetName;
    }
    
    public final Boolean isLive() {
        return this.isLive;
    }
    
    public final Listing getListing() {
        return this.listing;
    }
    
    public final Recording getRecording() {
        return this.recording;
    }
    
    public final MediaItem getMediaItem() {
        return this.mediaItem;
    }
    
    public final DetailMediaGroup getMediaGroup() {
        return this.mediaGroup;
    }
    
    public final Long getStartOffset() {
        return this.startOffset;
    }
    
    public final Station getStation() {
        return this.station;
    }
    
    public final int getAssetType() {
        return this.assetType;
    }
    
    public String assetName;
    
    public Boolean isLive;
    
    public Listing listing;
    
    public Recording recording;
    
    public MediaItem mediaItem;
    
    public DetailMediaGroup mediaGroup;
    
    public Long startOffset;
    
    public Station station;
    
    public int assetType;
    
    // Title of the first available source: media item, listing's program, station, then media group
    public final String getDisplayName() {
        CatalogItem mediaItem = this.mediaItem;
        if (mediaItem != null) {
            return mediaItem.getTitle();
        }
        // A listing ends the search even when its program is null: the result is then null, and
        // station and media group are never consulted.
        Listing listing = this.listing;
        if (listing != null) {
            CatalogItem program = listing.getProgram();
            return (program != null) ? program.getTitle() : null;
        }
        Station station = this.station;
        if (station != null) {
            return station.getTitle();
        }
        DetailMediaGroup mediaGroup = this.mediaGroup;
        if (mediaGroup != null) {
            return mediaGroup.getTitle();
        }
        return null;
    }
    
    /**
     * listing takes part in equals and hashCode, so replacing it changes both; an instance stored
     * as a hash key must not be updated this way while it is stored.
     */
    public final void setListing(Listing listing) {
        this.listing = listing;
    }
    
    /**
     * Stores each argument as given, with no null checks or copies.
     */
    public AnalyticsContentMetadata(String assetName, Boolean isLive, Listing listing, Recording recording, MediaItem mediaItem, DetailMediaGroup mediaGroup, Long startOffset, Station station, int assetType) {
        this.assetName = assetName;
        this.isLive = isLive;
        this.listing = listing;
        this.recording = recording;
        this.mediaItem = mediaItem;
        this.mediaGroup = mediaGroup;
        this.startOffset = startOffset;
        this.station = station;
        this.assetType = assetType;
    }
    
    // Default-arguments constructor: each set bit in mask makes the matching argument null
    public AnalyticsContentMetadata(String assetName, Boolean isLive, Listing listing, Recording recording, MediaItem mediaItem, DetailMediaGroup mediaGroup, Long startOffset, Station station, int assetType, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x05 (bits 1 and 4) passes null for assetName and listing and keeps the
        // rest; assetType has no bit here, so it is always passed through.
        this((mask & 1) != 0 ? null : assetName, (mask & 2) != 0 ? null : isLive, (mask & 4) != 0 ? null : listing,
                (mask & 8) != 0 ? null : recording, (mask & 0x10) != 0 ? null : mediaItem, (mask & 0x20) != 0 ? null : mediaGroup,
                (mask & 0x40) != 0 ? null : startOffset, (mask & 0x80) != 0 ? null : station, assetType);
    }
    
    @Override
    public boolean equals(Object other) {
        // Identity returns true at once; otherwise the other object must be this class and match
        // on every field, with Intrinsics.areEqual treating two nulls as equal.
        if (this != other) {
            if (other instanceof AnalyticsContentMetadata) {
                AnalyticsContentMetadata metadata = (AnalyticsContentMetadata) other;
                if (Intrinsics.areEqual(assetName, metadata.assetName) && Intrinsics.areEqual(isLive, metadata.isLive)
                        && Intrinsics.areEqual(listing, metadata.listing) && Intrinsics.areEqual(recording, metadata.recording)
                        && Intrinsics.areEqual(mediaItem, metadata.mediaItem) && Intrinsics.areEqual(mediaGroup, metadata.mediaGroup)
                        && Intrinsics.areEqual(startOffset, metadata.startOffset) && Intrinsics.areEqual(station, metadata.station)
                        && assetType == metadata.assetType) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Folds the eight object fields with multiplier 31, counting a null as 0, then adds
        // assetType; example: all object fields null and assetType 3 give 0 at every step and a
        // hash of 3.
        int result = (assetName != null ? assetName.hashCode() : 0) * 31;
        result = (result + (isLive != null ? isLive.hashCode() : 0)) * 31;
        result = (result + (listing != null ? listing.hashCode() : 0)) * 31;
        result = (result + (recording != null ? recording.hashCode() : 0)) * 31;
        result = (result + (mediaItem != null ? mediaItem.hashCode() : 0)) * 31;
        result = (result + (mediaGroup != null ? mediaGroup.hashCode() : 0)) * 31;
        result = (result + (startOffset != null ? startOffset.hashCode() : 0)) * 31;
        return (result + (station != null ? station.hashCode() : 0)) * 31 + assetType;
    }
    
    @Override
    public String toString() {
        return "AnalyticsContentMetadata(assetName=" + assetName + ", isLive=" + isLive + ", listing=" + listing + ", recording=" + recording
                + ", mediaItem=" + mediaItem + ", mediaGroup=" + mediaGroup + ", startOffset=" + startOffset + ", station=" + station + ", assetType="
                + assetType + ")";
    }
    
    static {
        new AnalyticsContentMetadata.Companion((DefaultConstructorMarker) null);
    }
    
    public static final class Companion {
        
        public Companion() {
            super();
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Holds a resume offset and the content it belongs to, and turns it into an Android Intent for
 * either a detail screen or a player. The content can be referenced by a listing, a media item, a
 * recording or bare ids. getDuration and getContentId each take the first non-null source in a
 * fixed order, and the two intent builders branch on which references are present.
 * createPlaybackIntent checks isEntitled first and falls back to createDetailIntent. Each builder
 * throws IllegalStateException when none of the references it handles is set. equals, hashCode and
 * toString cover all fifteen fields.
 */
package app.bookmark;

import android.content.Context;
import android.content.Intent;

import app.drm.status.Listing;
import app.image.MediaItem;
import app.image.VodItem;
import app.model.recording.MostRelevantEpisode;
import app.model.recording.Recording;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;
import com.ralrevex.horizongo.core.activity.player.VodActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Bookmark {

    /**
     * The only primitive flag; the JSON adapter rejects input that lacks it, while watched may
     * stay null.
     */
    public final boolean completed;
    /**
     * Preferred duration; when it is null, getDuration falls back to the listing, then the media
     * item, then the recording.
     */
    public final Double knownDuration;
    public final Listing listing;
    public final String listingId;
    public final Long lastUpdated;
    public final MediaItem mediaItem;
    public final String mediaItemId;
    /**
     * Resume position handed to the player; when it is null, createPlaybackIntent passes -1, and a
     * listing is played directly only when it is set.
     */
    public final Long offset;
    public final String playState;
    public final Recording recording;
    public final String seasonId;
    public final Boolean watched;
    public final String viewingState;

    /**
     * isEntitled treats null as entitled; any value other than the exact string "Entitled" sends
     * playback to the detail screen.
     */
    public final String entitlementState;

    public final String contentType;

    public Bookmark(Long lastUpdated, String listingId, Long offset,
                    String playState, MediaItem mediaItem, Listing listing,
                    Recording recording, boolean completed, Boolean watched,
                    String viewingState, String mediaItemId, String seasonId,
                    String entitlementState, Double knownDuration, String contentType) {
        this.lastUpdated = lastUpdated;
        this.listingId = listingId;
        this.offset = offset;
        this.playState = playState;
        this.mediaItem = mediaItem;
        this.listing = listing;
        this.recording = recording;
        this.completed = completed;
        this.watched = watched;
        this.viewingState = viewingState;
        this.mediaItemId = mediaItemId;
        this.seasonId = seasonId;
        this.entitlementState = entitlementState;
        this.knownDuration = knownDuration;
        this.contentType = contentType;
    }

    public final boolean getCompleted() {
        return this.completed;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final Double getDuration() {
        // Takes the first non-null of knownDuration, the listing's getDurationSeconds, the media
        // item's getDuration and the recording's duration, or null when none is set. For example,
        // with knownDuration and listing null and a media item reporting 1800.0, the result is
        // 1800.0.
        Double duration = this.knownDuration;
        if (duration == null) {
            Listing listing = this.listing;
            duration = listing != null ? listing.getDurationSeconds() : null;
        }

        if (duration == null) {
            VodItem item = this.mediaItem;
            duration = item != null ? item.getDuration() : null;
        }

        if (duration == null) {
            MostRelevantEpisode episode = this.recording;
            if (episode != null) {
                Long episodeDuration = episode.getDuration();
                if (episodeDuration != null) {
                    // The recording reports a Long, which is widened to double here so every
                    // source returns the same type.
                    duration = (double) episodeDuration;
                }
            }
        }

        return duration;
    }

    public final String getEntitlementState() {
        return this.entitlementState;
    }

    public final String getContentId() {
        // Prefers listingId, then mediaItemId, then the media item's group id, then the
        // recording's cache key. A bookmark with only a recording set yields the cache key, and
        // one with none of these set yields null.
        String contentId = this.listingId;
        if (contentId == null) {
            contentId = this.mediaItemId;
        }

        if (contentId == null) {
            MediaItem item = this.mediaItem;
            contentId = item != null ? item.getMediaGroupId() : null;
        }

        if (contentId == null) {
            Recording recording = this.recording;
            if (recording != null) {
                contentId = recording.getCacheKey();
            }
        }

        return contentId;
    }

    public final Double getKnownDuration() {
        return this.knownDuration;
    }

    public final Long getLastUpdated() {
        return this.lastUpdated;
    }

    public final Listing getListing() {
        return this.listing;
    }

    public final String getListingId() {
        return this.listingId;
    }

    public final MediaItem getMediaItem() {
        return this.mediaItem;
    }

    public final String getMediaItemId() {
        return this.mediaItemId;
    }

    public final Long getOffset() {
        return this.offset;
    }

    public final String getPlayState() {
        return this.playState;
    }

    public final Recording getRecording() {
        return this.recording;
    }

    public final String getSeasonId() {
        return this.seasonId;
    }

    public final String getViewingState() {
        return this.viewingState;
    }

    public final Boolean getWatched() {
        return this.watched;
    }

    public final boolean isEntitled() {
        // Only an absent state or the exact, case-sensitive "Entitled" passes, so "entitled" or
        // any other string returns false.
        return this.entitlementState == null || Intrinsics.areEqual(this.entitlementState, "Entitled");
    }

    // Default-arguments constructor: each bit set in mask replaces the matching parameter with null.
    public Bookmark(Long lastUpdated, String listingId, Long offset, String playState, MediaItem mediaItem, Listing listing,
                    Recording recording, boolean completed, Boolean watched, String viewingState, String mediaItemId,
                    String seasonId, String entitlementState, Double knownDuration, String contentType, int mask,
                    DefaultConstructorMarker marker) {
        // Bits 2, 16, 32, 64, 256, 512, 1024, 2048 and 8192 clear listingId, mediaItem, listing,
        // recording, watched, viewingState, mediaItemId, seasonId and knownDuration in that order.
        // The other six arguments pass through whatever the mask holds. For example, mask 18 (2 +
        // 16) keeps everything except listingId and mediaItem.
        this(lastUpdated, (mask & 2) != 0 ? null : listingId, offset, playState, (mask & 16) != 0 ? null : mediaItem,
                (mask & 32) != 0 ? null : listing, (mask & 64) != 0 ? null : recording, completed,
                (mask & 256) != 0 ? null : watched, (mask & 512) != 0 ? null : viewingState,
                (mask & 1024) != 0 ? null : mediaItemId, (mask & 2048) != 0 ? null : seasonId, entitlementState,
                (mask & 8192) != 0 ? null : knownDuration, contentType);
    }

    public final Intent createDetailIntent(Context context) {
        Intent intent;
        // Either kind of listing reference takes priority over the media item; a bookmark that
        // holds only a recording reaches the exception below.
        if (this.listingId == null && this.listing == null) {
            MediaItem item = this.mediaItem;
            if (item != null) {
                // Without a group id, the media item opens on its own with seasonId passed along;
                // with a group id, the group screen gets that id, the bookmark's mediaItemId and
                // the item's parent id.
                if (item.getMediaGroupId() == null) {
                    DetailActivity.IntentBuilder builder = DetailActivity.Companion;
                    String id = this.mediaItem.getId();
                    if (id == null) {
                        id = this.mediaItemId;
                    }

                    // Both the item's own id and mediaItemId are null here, so this throws
                    // NullPointerException instead of building an intent with no id.
                    if (id == null) {
                        Intrinsics.throwNpe();
                    }

                    intent = builder.intentForMediaItem(context, id, this.seasonId);
                } else {
                    intent = DetailActivity.Companion.intentForMediaGroup(context, this.mediaItem.getMediaGroupId(), this.mediaItemId, this.mediaItem.getParentId());
                }
            } else {
                throw new IllegalStateException("either listing or mediaItem should exist");
            }
        } else {
            DetailActivity.IntentBuilder builder = DetailActivity.Companion;
            String id = this.listingId;
            // listingId can be null here only when listing is set, because the enclosing condition
            // requires one of the two.
            if (id == null) {
                Listing listing = this.listing;
                if (listing == null) {
                    Intrinsics.throwNpe();
                }

                id = listing.getListingId();
            }

            // Mask 8 makes Kotlin's default-arguments helper use the declared default for the
            // boolean parameter, so the false passed here has no effect.
            intent = DetailActivity.IntentBuilder.intentForListing$default(builder, context, id, this.listing, false, 8, (Object) null);
        }

        return intent;
    }

    public final Intent createPlaybackIntent(Context context) {
        // An unentitled bookmark never gets a player intent; the detail fallback can itself throw
        // when only a recording is set.
        if (!this.isEntitled()) {
            return this.createDetailIntent(context);
        } else {
            // A listing plays directly only when the offset is known. A listing without one falls
            // through to the media item and recording branches, and throws if neither is set.
            Listing listing = this.listing;
            if (listing != null) {
                Long offset = this.offset;
                if (offset != null) {
                    VodActivity.Companion factory = VodActivity.Companion;
                    return factory.createListingIntent(context, listing, false, offset.longValue(), false);
                }
            }

            Intent intent;
            // Position passed to each player factory below whenever offset is null.
            long defaultOffset = -1L;
            if (this.mediaItem != null) {
                // Same split as in createDetailIntent: a standalone item is opened by its own id
                // or mediaItemId, a grouped one by mediaItemId and the group id.
                if (this.mediaItem.getMediaGroupId() == null) {
                    VodActivity.Companion factory = VodActivity.Companion;
                    String id = this.mediaItem.getId();
                    if (id == null) {
                        id = this.mediaItemId;
                    }

                    if (id == null) {
                        Intrinsics.throwNpe();
                    }

                    Long offset = this.offset;
                    intent = factory.createMediaItemIntent(context, id, null,
                            offset != null ? offset.longValue() : defaultOffset, false, false);
                } else {
                    VodActivity.Companion factory = VodActivity.Companion;
                    String itemId = this.mediaItemId;
                    String groupId = this.mediaItem.getMediaGroupId();
                    Long offset = this.offset;
                    intent = factory.createMediaGroupItemIntent(context, itemId, groupId,
                            offset != null ? offset.longValue() : defaultOffset, false);
                }
            } else {
                MostRelevantEpisode episode = this.recording;
                // Reached when there is neither a media item nor a listing with an offset; without
                // a recording there is nothing left to play.
                if (episode == null) {
                    throw new IllegalStateException("either listing or mediaItem should exist");
                }

                VodActivity.Companion factory = VodActivity.Companion;
                // The recording must carry an id; a null id throws NullPointerException here.
                String id = episode.getId();
                if (id == null) {
                    Intrinsics.throwNpe();
                }

                Long offset = this.offset;
                intent = factory.createRecordingIdIntent(context, id, offset != null ? offset.longValue() : defaultOffset);
            }

            return intent;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Bookmark) {
                Bookmark bookmark = (Bookmark) other;
                // Compares all fifteen fields, completed by value and the rest null-safely, which
                // matches the fields that hashCode combines.
                if (Intrinsics.areEqual(this.lastUpdated, bookmark.lastUpdated) &&
                        Intrinsics.areEqual(this.listingId, bookmark.listingId) &&
                        Intrinsics.areEqual(this.offset, bookmark.offset) &&
                        Intrinsics.areEqual(this.playState, bookmark.playState) &&
                        Intrinsics.areEqual(this.mediaItem, bookmark.mediaItem) &&
                        Intrinsics.areEqual(this.listing, bookmark.listing) &&
                        Intrinsics.areEqual(this.recording, bookmark.recording) &&
                        this.completed == bookmark.completed &&
                        Intrinsics.areEqual(this.watched, bookmark.watched) &&
                        Intrinsics.areEqual(this.viewingState, bookmark.viewingState) &&
                        Intrinsics.areEqual(this.mediaItemId, bookmark.mediaItemId) &&
                        Intrinsics.areEqual(this.seasonId, bookmark.seasonId) &&
                        Intrinsics.areEqual(this.entitlementState, bookmark.entitlementState) &&
                        Intrinsics.areEqual(this.knownDuration, bookmark.knownDuration) &&
                        Intrinsics.areEqual(this.contentType, bookmark.contentType)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds each field in constructor order with the usual 31 multiplier, counting nulls as 0
        // and completed as 1 or 0, so equal bookmarks always hash alike.
        int result = this.lastUpdated != null ? this.lastUpdated.hashCode() : 0;
        result = result * 31 + (this.listingId != null ? this.listingId.hashCode() : 0);
        result = result * 31 + (this.offset != null ? this.offset.hashCode() : 0);
        result = result * 31 + (this.playState != null ? this.playState.hashCode() : 0);
        result = result * 31 + (this.mediaItem != null ? this.mediaItem.hashCode() : 0);
        result = result * 31 + (this.listing != null ? this.listing.hashCode() : 0);
        result = result * 31 + (this.recording != null ? this.recording.hashCode() : 0);
        result = result * 31 + (this.completed ? 1 : 0);
        result = result * 31 + (this.watched != null ? this.watched.hashCode() : 0);
        result = result * 31 + (this.viewingState != null ? this.viewingState.hashCode() : 0);
        result = result * 31 + (this.mediaItemId != null ? this.mediaItemId.hashCode() : 0);
        result = result * 31 + (this.seasonId != null ? this.seasonId.hashCode() : 0);
        result = result * 31 + (this.entitlementState != null ? this.entitlementState.hashCode() : 0);
        result = result * 31 + (this.knownDuration != null ? this.knownDuration.hashCode() : 0);
        result = result * 31 + (this.contentType != null ? this.contentType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Bookmark(lastUpdated=" + this.lastUpdated + ", listingId=" + this.listingId + ", offset=" + this.offset + ", playState=" +
                this.playState + ", mediaItem=" + this.mediaItem + ", listing=" + this.listing + ", recording=" + this.recording +
                ", completed=" + this.completed + ", watched=" + this.watched + ", viewingState=" + this.viewingState + ", mediaItemId=" +
                this.mediaItemId + ", seasonId=" + this.seasonId + ", entitlementState=" + this.entitlementState + ", knownDuration=" +
                this.knownDuration + ", contentType=" + this.contentType + ")";
    }
}

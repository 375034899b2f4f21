/*
 * Value object naming a recording by media item, listing and recording IDs plus an optional VOD
 * offset. Equality, hashing and the readable string cover all four fields, any of which may be
 * null.
 */
package app.playback.recording;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackRecording {

    public final String mediaItemId;
    public final String listingId;
    public final String recordingId;
    public final Long vodOffset;

    public PlaybackRecording(String mediaItemId, String listingId, String recordingId, Long vodOffset) {
        this.mediaItemId = mediaItemId;
        this.listingId = listingId;
        this.recordingId = recordingId;
        this.vodOffset = vodOffset;
    }

    public final String getListingId() {
        return this.listingId;
    }

    public final String getMediaItemId() {
        return this.mediaItemId;
    }

    public final String getRecordingId() {
        return this.recordingId;
    }

    public final Long getVodOffset() {
        return this.vodOffset;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns true at once. Otherwise the other object must be a PlaybackRecording
        // whose four fields each match, with Intrinsics.areEqual treating two nulls as equal.
        if (this != obj) {
            if (obj instanceof PlaybackRecording) {
                PlaybackRecording playbackRecording = (PlaybackRecording) obj;
                if (Intrinsics.areEqual(this.mediaItemId, playbackRecording.mediaItemId) && Intrinsics.areEqual(this.listingId, playbackRecording.listingId) && Intrinsics.areEqual(this.recordingId, playbackRecording.recordingId) && Intrinsics.areEqual(this.vodOffset, playbackRecording.vodOffset)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String mediaItem = this.mediaItemId;
        int vodOffsetHash = 0;
        String listing = this.listingId;
        // Combines the fields as ((mediaItem * 31 + listing) * 31 + recording) * 31 + vodOffset,
        // with null counting as 0. For example, only vodOffset = 5 gives 5, and only a mediaItemId
        // with hash h gives h * 29791.
        int hash = (((mediaItem != null ? mediaItem.hashCode() : 0) * 31) + (listing != null ? listing.hashCode() : 0)) * 31;
        String recording = this.recordingId;
        int withRecording = (hash + (recording != null ? recording.hashCode() : 0)) * 31;
        Long offset = this.vodOffset;
        if (offset != null) {
            vodOffsetHash = offset.hashCode();
        }
        return withRecording + vodOffsetHash;
    }

    @Override
    public String toString() {
        // Produces text such as PlaybackRecording(mediaItemId=m, listingId=null, recordingId=r,
        // vodOffset=5), with null fields printed as null.
        StringBuilder sb = new StringBuilder();
        sb.append("PlaybackRecording(mediaItemId=");
        sb.append(this.mediaItemId);
        sb.append(", listingId=");
        sb.append(this.listingId);
        sb.append(", recordingId=");
        sb.append(this.recordingId);
        sb.append(", vodOffset=");
        sb.append(this.vodOffset);
        sb.append(")");
        return sb.toString();
    }
}

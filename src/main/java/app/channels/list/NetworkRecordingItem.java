package app.channels.list;

import app.image.ImageUrl;
import app.model.recording.Recording;

import java.util.Objects;

/**
 * Poster for a recording, keeping its start and end times as ints.
 */
public final class NetworkRecordingItem extends PosterViewModel {
    public final int endTime;
    public final Recording recording;
    public final int startTime;

    public NetworkRecordingItem(String title, String subtitle, ImageUrl imageUrl, int startTime, int endTime, Recording recording) {
        // A null recording id becomes "" as the channel id; the cache key, which deletions report, is
        // the item's key. The recording itself must be non-null.
        super(Objects.toString(recording.getRecordingId(), ""), imageUrl, title, false, subtitle, true, false, recording.getCacheKey(), "network-recording", false);
        this.startTime = startTime;
        this.endTime = endTime;
        this.recording = recording;
    }

    public final Recording getRecording() {
        return this.recording;
    }

    public final int getStartTime() {
        return this.startTime;
    }

    public final int getEndTime() {
        return this.endTime;
    }
}

/*
 * Holds the observable playback state that the player UI binds to, and exposes it through the
 * PlayerLiveState getters. bindVideo or bindItem reset the fields for a new item. updatePosition
 * then feeds the player's current time into updateProgress. During a user seek, onProgressChanged
 * tracks a target position, and resetPlayback finally sends it to the player. Several getters
 * return a field with another name (getRetryFlag returns errorVisible, getSeekPosition returns
 * volume), so trace each binding through its getter.
 */
package app.frequency.video.player;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.frequency.model.FrequencyChannel;
import app.frequency.model.FrequencyStat;
import app.frequency.model.FrequencyVideo;
import app.player.controller.PlaybackController;
import app.player.controller.PlayerLiveState;
import app.ui.datetime.TimeFormatter;

import androidx.lifecycle.LifecycleOwner;

import player.webview.PlayerControls;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaybackViewModel implements PlayerLiveState {
    public final PlaybackController navigator;

    /**
     * Position in milliseconds chosen while seeking. getPosition reports it instead of the
     * player's time until resetPlayback sends it to the player.
     */
    public long seekTargetMillis;
    /**
     * Returned unchanged by getStartOffset.
     */
    public long positionMillis;

    /**
     * Set by bindItem and cleared by bindVideo. When present, its value caps the countdown that
     * updateProgress computes.
     */
    public FrequencyStat currentItem;

    public final ObservableBoolean loading;
    public final ObservableField<String> positionLabel;
    public final ObservableField<Long> durationMillis;
    public final ObservableField<String> durationLabel;
    /**
     * Play position scaled so that 10000 is the full duration; exposed through getPlayTime.
     */
    public final ObservableInt progress;
    /**
     * Holds the played fraction of the duration (0.25 at a quarter); exposed through getProgress.
     */
    public final ObservableDouble speed;
    public final ObservableInt bufferedProgress;
    public final ObservableField<String> subtitle;
    public final ObservableField<String> title;
    public final ObservableBoolean controlsVisible;
    public final ObservableBoolean playingState;
    public final ObservableBoolean bufferingState;
    public final ObservableBoolean errorVisible;
    public final ObservableField<String> chapterTitle;
    public final ObservableInt volume;
    public final ObservableField<String> subtitleText;
    public final ObservableField<String> statusMessage;

    /**
     * True from an onProgressChanged call until resetPlayback or bindVideo. While set,
     * updatePosition skips updates and getPosition returns seekTargetMillis.
     */
    public boolean seeking;

    /**
     * Null until setPlayer is called. The methods that need it skip their player work while it is
     * null.
     */
    public PlayerControls player;

    static {
        new Companion((DefaultConstructorMarker) null);
    }

    public PlaybackViewModel(PlaybackController navigator) {
        this.navigator = navigator;
        this.loading = new ObservableBoolean();
        this.positionLabel = new ObservableField();
        this.durationMillis = new ObservableField();
        this.durationLabel = new ObservableField();
        this.progress = new ObservableInt();
        this.speed = new ObservableDouble();
        this.bufferedProgress = new ObservableInt();
        this.subtitle = new ObservableField();
        this.title = new ObservableField();
        // These three start true, so the paused, buffering and visible flags read true until
        // something sets them.
        this.controlsVisible = new ObservableBoolean(true);
        this.playingState = new ObservableBoolean(true);
        this.bufferingState = new ObservableBoolean(true);
        this.errorVisible = new ObservableBoolean();
        this.chapterTitle = new ObservableField();
        this.volume = new ObservableInt();
        this.subtitleText = new ObservableField();
        this.statusMessage = new ObservableField();
    }

    /**
     * When a duration is known, the requested position is clamped to 0..duration. For example,
     * 95000 with a 90000 duration becomes 90000, and -500 becomes 0. With no duration it is used
     * as given. Seeking is marked even without a player, but the target and labels change only
     * when a player is attached.
     */
    public void onProgressChanged(LifecycleOwner owner, long position, boolean fromUser) {
        long correctedPosition = position;
        Long duration = getDuration().get();
        if (duration != null) {
            long d = duration;
            if (correctedPosition > d) {
                correctedPosition = d;
            }

            if (correctedPosition < 0) {
                correctedPosition = 0;
            }
        }

        seeking = true;
        PlayerControls player = this.player;
        if (player != null) {
            this.seekTargetMillis = correctedPosition;
            this.updateProgress(correctedPosition, player);
        }
    }

    /**
     * Periodic refresh from the player's time. It is skipped during a seek so the seek preview is
     * not overwritten by the old position.
     */
    public void updatePosition(LifecycleOwner owner) {
        if (seeking) {
            return;
        } else {
            PlayerControls player = this.player;
            if (player != null) {
                updateProgress(getPosition(), player);
            }
        }
    }

    @Override
    public void resetPlayback() {
        this.seeking = false;
        PlayerControls player = this.player;
        if (player != null) {
            player.seekTo((double) seekTargetMillis / 1000.0D);
        }
    }

    /**
     * Updates the time label, the 0..10000 progress and the played fraction from a position in
     * milliseconds. The fraction is computed against the player's own duration.
     */
    public final void updateProgress(long position, PlayerControls player) {
        positionLabel.set(TimeFormatter.formatDuration(Long.valueOf(position)));
        // The player reports seconds. For example, 120.0 becomes 120000 ms, and position 30000
        // then gives fraction 0.25 and progress 2500.
        double duration = player.getDuration() * 1000.0D;
        // A zero or negative player duration resets progress and fraction instead of being divided
        // by.
        if (duration <= 0.0D) {
            progress.set(0);
            speed.set(0.0D);
            return;
        }
        double fraction = (double) position / duration;
        progress.set((int) (10000.0D * fraction));
        speed.set(fraction);
        // Only while the retry flag is set, as bindItem does, is a countdown in seconds kept in
        // getSeekPosition. Example: at fraction 0.25 of 120000 ms the remaining time is 90 s. A
        // current item whose value is 60 caps it at 60.
        if (getRetryFlag().get()) {
            int remainingSeconds = (int) (((double) 1L - fraction) * duration / 1000.0D);
            FrequencyStat finiteStatus = currentItem;
            int remaining = finiteStatus != null ? Math.min(remainingSeconds, (int) finiteStatus.getValue()) : remainingSeconds;
            getSeekPosition().set(remaining);
        }
    }

    public final void resetPosition() {
        positionLabel.set("00:00");
        progress.set(0);
        speed.set(0.0D);
        bufferedProgress.set(0);
    }

    public final void bindVideo(FrequencyVideo video) {
        // Resets the seek state first so a seek from the previous item is not carried into this
        // video.
        this.seeking = false;
        this.seekTargetMillis = 0L;

        getTitle().set(video.getTitle().getText());
        // The video duration is in seconds and is stored in milliseconds, so 95 becomes 95000.
        getDuration().set(Long.valueOf(video.getDuration() * 1000L));
        getStatusLine().set(TimeFormatter.formatDuration(Long.valueOf(video.getDuration() * 1000L)));
        this.resetPosition();

        this.currentItem = null;
        // Clearing the item and the retry flag stops updateProgress from writing a countdown.
        getRetryFlag().set(false);

        // The description field gets the video's image URL. The error-message field gets the
        // channel's image URL, or null when the video has no channel.
        getDescription().set(video.getImageUrl());
        ObservableField<String> errorMessage = getErrorMessage();
        FrequencyChannel channel = video.getChannel();
        errorMessage.set(channel != null ? channel.getImageUrl() : null);
    }

    /**
     * Binds a stat item in place of a video. The item's value serves as the duration in seconds
     * and also as the starting countdown.
     */
    public final void bindItem(FrequencyStat item) {
        this.currentItem = item;

        getTitle().set(item.getName());
        // For example, a value of 30 gives 30000 ms.
        long duration = (long) (item.getValue() * 1000L);
        getDuration().set(Long.valueOf(duration));
        getStatusLine().set(TimeFormatter.formatDuration(Long.valueOf(duration)));
        this.resetPosition();

        // Setting the retry flag makes updateProgress keep the countdown in getSeekPosition
        // current.
        getRetryFlag().set(true);

        getSeekPosition().set((int) item.getValue());
        getErrorMessage().set((String) null);
    }

    public final void setPlayer(PlayerControls player) {
        this.player = player;
    }

    @Override
    public ObservableField<String> getArtist() {
        return this.subtitleText;
    }

    @Override
    public ObservableBoolean getPausedFlag() {
        return this.controlsVisible;
    }

    @Override
    public ObservableBoolean getRetryFlag() {
        return this.errorVisible;
    }

    @Override
    public ObservableBoolean getLoadingFlag() {
        return this.loading;
    }

    @Override
    public ObservableBoolean getBufferingFlag() {
        return this.playingState;
    }

    @Override
    public ObservableBoolean getVisibleFlag() {
        return this.bufferingState;
    }

    @Override
    public ObservableInt getPlayTime() {
        return this.progress;
    }

    public ObservableInt getBufferedProgress() {
        return this.bufferedProgress;
    }

    @Override
    public ObservableDouble getProgress() {
        return this.speed;
    }

    @Override
    public ObservableInt getSeekPosition() {
        return this.volume;
    }

    @Override
    public ObservableField<String> getStatusLine() {
        return this.durationLabel;
    }

    @Override
    public ObservableField<String> getErrorMessage() {
        return this.subtitle;
    }

    @Override
    public ObservableField<String> getSubtitle() {
        return this.statusMessage;
    }

    @Override
    public ObservableField<String> getDescription() {
        return this.chapterTitle;
    }

    @Override
    public long getPosition() {
        PlayerControls player = this.player;
        // During a seek this returns the target. Otherwise it returns the player's time converted
        // from seconds, so 12.5 gives 12500, or 0 when there is no player.
        return this.seeking ? this.seekTargetMillis : (player != null ? (long) (player.getCurrentTime() * 1000L) : 0L);
    }

    @Override
    public long getStartOffset() {
        return this.positionMillis;
    }

    @Override
    public PlaybackController getController() {
        return this.navigator;
    }

    @Override
    public ObservableField<String> getCurrentTime() {
        return this.positionLabel;
    }

    @Override
    public ObservableField<String> getTitle() {
        return this.title;
    }

    @Override
    public ObservableField<Long> getDuration() {
        return this.durationMillis;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}

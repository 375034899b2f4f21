package app.player.endscreen;

import app.listing.manager.ListingStore;
import app.model.player.control.PlayerControls;
import app.player.controller.PlayerLiveState;

import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Controls over a SimpleExoPlayer. lastPosition is a high-water mark of getCurrentPosition(): most calls raise it with
 * Math.max, and only setPlayer can lower it. Without a player, commands do nothing.
 */
public final class PlaybackController implements PlayerControls {
    public PlayerLiveState tracker;
    public boolean wasPaused;
    public final ListingStore seeker;
    public SimpleExoPlayer player;
    public long lastPosition;

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void rewind() {
        SimpleExoPlayer player = this.player;
        if (player != null) {
            this.lastPosition = Math.max(this.lastPosition, player.getCurrentPosition());
            // Steps back 10000 from getCurrentPosition(), clamped at 0. From 25000 it goes to 15000, and from 4000
            // it goes to 0.
            long max = Math.max(0, player.getCurrentPosition() - 10000);
            player.seekTo(max);
            this.seeker.onTimestamp(max, true, false);
        }
    }

    public final void setPlayer(SimpleExoPlayer player) {
        if (player != null) {
            // Switching players resets the mark to the new player's getCurrentPosition(). Passing null keeps the
            // old mark.
            this.lastPosition = player.getCurrentPosition();
        }
        this.player = player;
    }

    @Override
    public boolean skipForward(boolean limitToWatched) {
        SimpleExoPlayer player = this.player;
        if (player != null) {
            if (!canSkipForward(limitToWatched)) {
                return true;
            }
            long position = player.getCurrentPosition();
            this.lastPosition = Math.max(this.lastPosition, position);
            // The target is capped at getDuration(). With limitToWatched it is also capped at
            // lastPosition.
            long min = Math.min(position + 30000L, player.getDuration());
            if (limitToWatched) {
                min = Math.min(this.lastPosition, min);
                // Landing within 500 of lastPosition means nothing is left to skip: the method
                // returns false and neither player nor seeker moves.
                if (Math.abs(this.lastPosition - min) <= 500L) {
                    return false;
                }
            }
            player.seekTo(min);
            this.seeker.onTimestamp(min, true, true);
        }
        return true;
    }

    public final PlayerLiveState getTracker() {
        return this.tracker;
    }

    public final void resumeIfNeeded() {
        SimpleExoPlayer player;
        // Acts only when the last pause saw getPlayWhenReady() true, or when no pause has happened yet.
        if (!this.wasPaused && (player = this.player) != null) {
            player.setPlayWhenReady(true);
            PlayerLiveState playerLiveState = this.tracker;
            if (playerLiveState != null) {
                androidx.databinding.ObservableBoolean flag = playerLiveState.getLoadingFlag();
                if (flag != null) {
                    flag.set(true);
                }
            }
        }
    }

    @Override
    public void resume() {
        SimpleExoPlayer player = this.player;
        if (player != null) {
            PlayerLiveState playerLiveState = this.tracker;
            boolean shouldPlay = false;
            androidx.databinding.ObservableBoolean flag;
            boolean flagSet;
            // shouldPlay is false only when the tracker's loading flag exists and its get() is true.
            if (playerLiveState != null && (flag = playerLiveState.getLoadingFlag()) != null) {
                flagSet = flag.get();
            } else {
                flagSet = false;
            }
            if (!flagSet) {
                shouldPlay = true;
            }
            this.lastPosition = Math.max(this.lastPosition, player.getCurrentPosition());
            // The header and onFailure(player, 2) go out before setPlayWhenReady(shouldPlay), and only when the
            // seeker is not yet loaded.
            if (shouldPlay && !this.seeker.isLoaded()) {
                this.seeker.onHeaders(MapsKt.mapOf(TuplesKt.to("resumedFromBackground", "True")));
                this.seeker.onFailure(player, 2);
            }
            player.setPlayWhenReady(shouldPlay);
            PlayerLiveState currentState = this.tracker;
            if (currentState != null) {
                androidx.databinding.ObservableBoolean currentFlag = currentState.getLoadingFlag();
                if (currentFlag != null) {
                    currentFlag.set(shouldPlay);
                }
            }
        }
    }

    @Override
    public void pause() {
        SimpleExoPlayer player = this.player;
        if (player != null) {
            // getPlayWhenReady() is read before setPlayWhenReady(false), so wasPaused reflects the state before this pause.
            this.wasPaused = !player.getPlayWhenReady();
            player.setPlayWhenReady(false);
            PlayerLiveState playerLiveState = this.tracker;
            if (playerLiveState != null) {
                androidx.databinding.ObservableBoolean flag = playerLiveState.getLoadingFlag();
                if (flag != null) {
                    flag.set(false);
                }
            }
        }
    }

    @Override
    public void syncPosition() {
        SimpleExoPlayer player = this.player;
        if (player != null) {
            this.lastPosition = Math.max(this.lastPosition, player.getCurrentPosition());
        }
    }

    public final void setTracker(PlayerLiveState playerLiveState) {
        this.tracker = playerLiveState;
    }

    @Override
    public boolean canSkipForward(boolean limitToWatched) {
        SimpleExoPlayer player = this.player;
        if (player != null) {
            long position = player.getCurrentPosition();
            this.lastPosition = Math.max(this.lastPosition, position);
            // Example: getCurrentPosition() at 60000 with duration 80000 gives target 90000, which is past the end,
            // so the result is false. With limitToWatched and lastPosition 90300, the target is
            // within 500, so also false.
            long target = 30000L + position;
            if (target > player.getDuration()) {
                return false;
            }
            if (limitToWatched) {
                long min = Math.min(this.lastPosition, target);
                if (Math.abs(this.lastPosition - min) <= 500L) {
                    return false;
                }
            } else if (target == position) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void restart() {
        SimpleExoPlayer player = this.player;
        if (player != null) {
            this.lastPosition = Math.max(this.lastPosition, player.getCurrentPosition());
            PlayerLiveState playerLiveState = this.tracker;
            // Seeks to the tracker's start offset, or 0 when there is no tracker. setPlayWhenReady(true) is
            // applied only when getPlayWhenReady() is false.
            player.seekTo(playerLiveState != null ? playerLiveState.getStartOffset() : 0L);
            if (!player.getPlayWhenReady()) {
                player.setPlayWhenReady(true);
                PlayerLiveState currentState = this.tracker;
                if (currentState != null) {
                    androidx.databinding.ObservableBoolean flag = currentState.getLoadingFlag();
                    if (flag != null) {
                        flag.set(true);
                    }
                }
            }
        }
    }

    @Override
    public long getCurrentPosition() {
        SimpleExoPlayer player = this.player;
        if (player != null) {
            this.lastPosition = Math.max(this.lastPosition, player.getCurrentPosition());
        }
        // Returns the mark, so after a rewind this stays at the furthest point reached.
        return this.lastPosition;
    }

    public PlaybackController(ListingStore listingStore) {
        this.seeker = listingStore;
    }
}

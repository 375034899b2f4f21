package app.player.endscreen;

import app.listing.manager.ListingStore;
import app.model.player.control.PlayerControls;
import app.player.controller.PlayerLiveState;

import c.g.b.a.K;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Controls over a K instance. lastPosition is a high-water mark of r(): most calls raise it with
 * Math.max, and only setPlayer can lower it. Without a player, commands do nothing.
 */
public final class PlaybackController implements PlayerControls {
    public PlayerLiveState tracker;
    public boolean wasPaused;
    public final ListingStore seeker;
    public K player;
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
        K player = this.player;
        if (player != null) {
            this.lastPosition = Math.max(this.lastPosition, player.r());
            // Steps back 10000 from r(), clamped at 0. From 25000 it goes to 15000, and from 4000
            // it goes to 0.
            long max = Math.max(0, player.r() - 10000);
            player.a(max);
            this.seeker.seekTo(max, true, false);
        }
    }

    public final void setPlayer(K player) {
        if (player != null) {
            // Switching players resets the mark to the new player's r(). Passing null keeps the
            // old mark.
            this.lastPosition = player.r();
        }
        this.player = player;
    }

    @Override
    public boolean skipForward(boolean limitToWatched) {
        K player = this.player;
        if (player != null) {
            if (!canSkipForward(limitToWatched)) {
                return true;
            }
            long position = player.r();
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
            player.a(min);
            this.seeker.seekTo(min, true, true);
        }
        return true;
    }

    public final PlayerLiveState getTracker() {
        return this.tracker;
    }

    public final void resumeIfNeeded() {
        K player;
        // Acts only when the last pause saw g() true, or when no pause has happened yet.
        if (!this.wasPaused && (player = this.player) != null) {
            player.c(true);
            PlayerLiveState playerLiveState = this.tracker;
            if (playerLiveState != null) {
                b.h.r flag = playerLiveState.getLoadingFlag();
                if (flag != null) {
                    flag.a(true);
                }
            }
        }
    }

    @Override
    public void resume() {
        K player = this.player;
        if (player != null) {
            PlayerLiveState playerLiveState = this.tracker;
            boolean shouldPlay = false;
            b.h.r flag;
            boolean flagSet;
            // shouldPlay is false only when the tracker's loading flag exists and its b() is true.
            if (playerLiveState != null && (flag = playerLiveState.getLoadingFlag()) != null) {
                flagSet = flag.b();
            } else {
                flagSet = false;
            }
            if (!flagSet) {
                shouldPlay = true;
            }
            this.lastPosition = Math.max(this.lastPosition, player.r());
            // The header and reportState(player, 2) go out before c(shouldPlay), and only when the
            // seeker is not yet loaded.
            if (shouldPlay && !this.seeker.isLoaded()) {
                this.seeker.setHeaders(MapsKt.mapOf(TuplesKt.to("resumedFromBackground", "True")));
                this.seeker.reportState(player, 2);
            }
            player.c(shouldPlay);
            PlayerLiveState currentState = this.tracker;
            if (currentState != null) {
                b.h.r currentFlag = currentState.getLoadingFlag();
                if (currentFlag != null) {
                    currentFlag.a(shouldPlay);
                }
            }
        }
    }

    @Override
    public void pause() {
        K player = this.player;
        if (player != null) {
            // g() is read before c(false), so wasPaused reflects the state before this pause.
            this.wasPaused = !player.g();
            player.c(false);
            PlayerLiveState playerLiveState = this.tracker;
            if (playerLiveState != null) {
                b.h.r flag = playerLiveState.getLoadingFlag();
                if (flag != null) {
                    flag.a(false);
                }
            }
        }
    }

    @Override
    public void syncPosition() {
        K player = this.player;
        if (player != null) {
            this.lastPosition = Math.max(this.lastPosition, player.r());
        }
    }

    public final void setTracker(PlayerLiveState playerLiveState) {
        this.tracker = playerLiveState;
    }

    @Override
    public boolean canSkipForward(boolean limitToWatched) {
        K player = this.player;
        if (player != null) {
            long position = player.r();
            this.lastPosition = Math.max(this.lastPosition, position);
            // Example: r() at 60000 with duration 80000 gives target 90000, which is past the end,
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
        K player = this.player;
        if (player != null) {
            this.lastPosition = Math.max(this.lastPosition, player.r());
            PlayerLiveState playerLiveState = this.tracker;
            // Seeks to the tracker's start offset, or 0 when there is no tracker. c(true) is
            // applied only when g() is false.
            player.a(playerLiveState != null ? playerLiveState.getStartOffset() : 0L);
            if (!player.g()) {
                player.c(true);
                PlayerLiveState currentState = this.tracker;
                if (currentState != null) {
                    b.h.r flag = currentState.getLoadingFlag();
                    if (flag != null) {
                        flag.a(true);
                    }
                }
            }
        }
    }

    @Override
    public long getCurrentPosition() {
        K player = this.player;
        if (player != null) {
            this.lastPosition = Math.max(this.lastPosition, player.r());
        }
        // Returns the mark, so after a rewind this stays at the furthest point reached.
        return this.lastPosition;
    }

    public PlaybackController(ListingStore listingStore) {
        this.seeker = listingStore;
    }
}

/*
 * Holds three permission flags and combines them with the player's timeline into the action
 * bitmask the session connector is given.
 */
package app.media.session;

import com.google.android.exoplayer2.Player;

public final class PlaybackActions {

    public boolean playable;
    public boolean skippable;
    public boolean seekable;

    public final void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public final void setSeekable(boolean seekable) {
        this.seekable = seekable;
    }

    public final void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    // Bitmask of supported actions; none while there is no player or its timeline is empty
    public long getSupportedPlaybackActions(Player player) {
        long actions = 0;
        if (player == null || player.getCurrentTimeline().isEmpty()) {
            return actions;
        }
        actions = 1;
        if (this.playable) {
            // This is an assignment, not an OR: playable replaces the base value 1 with 519, whose
            // lowest bit is also set. With all three flags the result is 519 | 64 | 8 | 256 = 847,
            // and skippable alone gives 1 | 64 = 65.
            actions = 519;
        }
        if (this.skippable) {
            actions |= 64;
        }
        if (this.seekable) {
            actions |= 8;
        }
        // The 256 bit needs both flags, so seekable without skippable gives 1 | 8 = 9.
        if (this.skippable && this.seekable) {
            actions |= 256;
        }
        return actions;
    }
}

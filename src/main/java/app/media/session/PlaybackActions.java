package app.media.session;

import c.g.b.a.A;
import c.g.b.a.e.a.a_2;

public final class PlaybackActions extends a_2 {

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
    @Override
    public long a(A player) {
        long actions = 0;
        if (player == null || player.p().c()) {
            return actions;
        }
        // Any non-empty timeline gets bit 1. Since 519 also has that bit, the later ORs only add
        // bits. 256 is set only when both skippable and seekable are true.
        actions = 1;
        if (this.playable) {
            actions = 519;
        }
        if (this.skippable) {
            actions |= 64;
        }
        if (this.seekable) {
            actions |= 8;
        }
        if (this.skippable && this.seekable) {
            actions |= 256;
        }
        return actions;
    }
}

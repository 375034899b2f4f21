/*
 * Immutable set of four playback flags (pause, skip forward, skip backward, replay) with value
 * equality. The constructor takes canPause, canSkipForward, canSkipBackward, canReplay in that
 * order, which differs from the order the fields are declared, so positional calls must follow the
 * constructor signature.
 */
package app.entitlement;

public final class PlayerPermissions {
    public final boolean canPause;
    /**
     * Unlike the other three flags, this one has no getter and is read only through the public
     * field.
     */
    public final boolean canReplay;
    public final boolean canSkipBackward;
    public final boolean canSkipForward;

    public PlayerPermissions(boolean canPause, boolean canSkipForward, boolean canSkipBackward, boolean canReplay) {
        this.canPause = canPause;
        this.canSkipForward = canSkipForward;
        this.canSkipBackward = canSkipBackward;
        this.canReplay = canReplay;
    }

    public final boolean getCanPause() {
        return this.canPause;
    }

    public final boolean getCanSkipBackward() {
        return this.canSkipBackward;
    }

    public final boolean getCanSkipForward() {
        return this.canSkipForward;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Compares all four flags after an identity check; since they are primitives, no null
            // handling is needed.
            return (obj instanceof PlayerPermissions) && this.canPause == ((PlayerPermissions) obj).canPause && this.canSkipForward == ((PlayerPermissions) obj).canSkipForward && this.canSkipBackward == ((PlayerPermissions) obj).canSkipBackward && this.canReplay == ((PlayerPermissions) obj).canReplay;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each flag counts as 1 or 0 in a 31-multiplier chain in constructor order; with all four
        // true the result is ((1*31+1)*31+1)*31+1 = 30784.
        int i = (this.canPause ? 1 : 0) * 31;
        int i1 = (i + (this.canSkipForward ? 1 : 0)) * 31;
        int i2 = (i1 + (this.canSkipBackward ? 1 : 0)) * 31;
        return i2 + (this.canReplay ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PlayerPermissions(canPause=" + this.canPause + ", canSkipForward=" + this.canSkipForward
                + ", canSkipBackward=" + this.canSkipBackward + ", canReplay=" + this.canReplay + ")";
    }
}

package app.state2;

/**
 * Read-only playback status flags.
 */
public interface PlayerState {
    boolean isBuffering();

    boolean isPlaying();

    boolean isSeeking();

    /**
     * Static fallbacks that report the player as idle.
     */
    final class PlayerStateDefaults {
        public static boolean isBufferingDefault(PlayerState $this) {
            return false;
        }

        public static boolean isPlayingDefault(PlayerState $this) {
            return false;
        }

        public static boolean isSeekingDefault(PlayerState $this) {
            return false;
        }
    }
}

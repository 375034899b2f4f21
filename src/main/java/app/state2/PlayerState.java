/*
 * Reports the player's buffering, playing and seeking flags. Each default returns false through a
 * static helper in the nested class, so an implementation that overrides nothing reports an idle
 * player.
 */
package app.state2;

public interface PlayerState {
    default boolean isBuffering() { return PlayerStateDefaults.isBufferingDefault(this); }

    default boolean isPlaying() { return PlayerStateDefaults.isPlayingDefault(this); }

    default boolean isSeeking() { return PlayerStateDefaults.isSeekingDefault(this); }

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

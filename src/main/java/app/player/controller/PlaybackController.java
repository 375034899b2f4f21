package app.player.controller;

public interface PlaybackController {
    long getCurrentPosition();

    boolean setLooping(boolean looping);

    boolean setMuted(boolean muted);

    void skipNext();

    void skipPrevious();

    void seekToStart();

    void pause();

    void release();

    final class Defaults {
        /**
         * Does nothing, so calling it leaves the controller unchanged.
         */
        public static void applyDefaults(PlaybackController controller) {
        }
    }
}

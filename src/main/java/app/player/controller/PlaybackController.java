/*
 * Playback control contract. BasePlayerPresenter queries canSkipForward when it refreshes its
 * paused flag. Defaults.applyDefaults does nothing.
 */
package app.player.controller;

public interface PlaybackController {
    long getCurrentPosition();

    boolean skipForward(boolean limitToWatched);

    boolean canSkipForward(boolean limitToWatched);

    void resume();

    void rewind();

    void restart();

    void pause();

    void syncPosition();

    final class Defaults {
        public static void applyDefaults(PlaybackController controller) {
        }
    }
}

package app.model.player.control;

import app.player.controller.PlaybackController;

/**
 * Transport controls of the on-demand player. The presenters and the key input reach them as a
 * PlaybackController, whose methods map onto these as the defaults below show.
 */
public interface PlayerControls extends PlaybackController {
    void rewind();

    /** limitToWatched keeps the skip within what was already watched; false when nothing moved. */
    boolean skipForward(boolean limitToWatched);

    void resume();

    void pause();

    void syncPosition();

    boolean canSkipForward(boolean limitToWatched);

    void restart();

    long getCurrentPosition();

    @Override
    default boolean setLooping(boolean limitToWatched) {
        return skipForward(limitToWatched);
    }

    @Override
    default boolean setMuted(boolean limitToWatched) {
        return canSkipForward(limitToWatched);
    }

    @Override
    default void skipNext() {
        resume();
    }

    @Override
    default void skipPrevious() {
        rewind();
    }

    @Override
    default void seekToStart() {
        restart();
    }

    @Override
    default void release() {
        syncPosition();
    }
}

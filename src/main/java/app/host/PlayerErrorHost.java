package app.host;

/**
 * A screen or fragment that shows player errors while the player itself cannot, for example while
 * playback is deferred.
 */
public interface PlayerErrorHost {
    /**
     * Null when the host has nothing to show errors with right now.
     */
    PlayerErrorHandler getPlayerErrorHandler();
}

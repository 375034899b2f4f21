package app.live;

/**
 * Implemented by a player host that can leave a replayed programme for the live channel.
 */
public interface BackToLiveHandler {
    void backToLive();
}

package player.webview;

/** An interface for listening to state changes for the player. */
public interface PlayerListener {

    /**
     * This event fires when the player's state changes.
     * @param playbackState The state changes to
     */
    void onStateChange(PlaybackState playbackState);

    /** This event fires when the player is ready to receive playback requests. */
    void onReady();

    /**
     * This event fires when the current ad becomes skippable.
     */
    void onAdSkippable();

    /** This event fires when the player is playing and specifies the playhead position. */
    void onProgress(double currentPosition, double totalDuration);

    /**
     * This event fires whenever the player encounters an error.
     * @param errt    The error encountered
     */
    void onError(Error errt);

    /**
     * Fires when an ad starts. If the ad declares no skip offset, WebViewPlayer passes the
     * duration as skipOffset.
     */
    void onAd(String title, double duration, double skipOffset);



}

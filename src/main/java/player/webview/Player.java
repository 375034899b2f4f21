package player.webview;

import android.content.Context;
import android.view.View;
import app.client.AbstractClient.ClientInfo;
import player.webview.plugins.ConvivaAdTracker;
import player.webview.plugins.ConvivaConfig;

/**
 * Playback contract, with all times in seconds. load configures the player and registers the
 * listener that receives its events.
 */
public interface Player {

    /**
     * Shared do-nothing instance that can stand in where no real player exists.
     */
    static final Player NULL_PLAYER = new NullPlayer();

    /**
     * Use this method to configure the player object.
     * @param context
     * @param apiUrl
     * @param authToken
     * @param deviceId
     * @param convivaPlugin
     * @param adsPlugin
     */
    void load(Context context, String apiUrl, String authToken, String deviceId, ConvivaConfig convivaPlugin,
              ConvivaAdTracker adsPlugin, PlayerListener listener);

    /**
     * Use this method to set a tracker.
     * @param tracker
     */
    void setTracker(ClientInfo tracker);

    /**
     * Loads a new video.
     * @param contentId The id of the video you want to load.
     * @param autoStart A boolean that indicates whether the player should start playing the loaded video (<b>true</b>)
     *                  or not (<b>false</b>).
     */
    void loadVideo(String contentId, boolean autoStart);

    /**
     * Returns true, if player is playing.
     */
    boolean isPlaying();

    /**
     * Function to play the video.
     */
    void play();

    /**
     * Function to pause the video.
     */
    void pause();

    /**
     * Function to stop the video.
     */
    void stop();

    /**
     * Sets the position to seek to.
     * @param position The time in seconds to seek to
     */
    void seekTo(double position);

    /** If playing, returns the playhead position in seconds. */
    double getCurrentTime();

    /** If playing, returns the video duration in seconds. */
    double getDuration();

    /**
     * Returns the player view.
     * @return  The view that renders player.
     */
    View getView();


}

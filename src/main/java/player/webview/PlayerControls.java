package player.webview;

/**
 * Seek and timing calls. Every value is in seconds.
 */
public interface PlayerControls {

    /**
     * Sets the position to seek to.
     * position The <b>position</b> that the player will seek to, in seconds.
     * @param position   The time in seconds
     */
    public void seekTo(double position);

    /** If playing, returns the video duration in seconds. */
    public double getDuration();

    /** If playing, returns the playhead position in seconds. */
    public double getCurrentTime();

}

/*
 * Names the numeric playback state codes that the page reports to JsBridge.stateChange; fromCode
 * turns a received code back into its constant.
 */
package player.webview;

public enum PlaybackState {
    UNKNOWN(1337),
    UNSTARTED(-1),
    ENDED(0),
    PLAYING(1),
    PAUSED(2),
    BUFFERING(3),
    LOCKED(4),
    SEEKING(5),
    ADENDED(6);


    public int code;

    PlaybackState(int code) {
        this.code = code;
    }

    /**
     * Codes -1 through 6 map to their own constants; any other code, UNKNOWN's own code included,
     * falls to UNKNOWN.
     */
    public static PlaybackState fromCode(int code){
        switch (code) {
            case -1:
                return UNSTARTED;
            case 0:
                return ENDED;
            case 1:
                return PLAYING;
            case 2:
                return PAUSED;
            case 3:
                return BUFFERING;
            case 4:
                return LOCKED;
            case 5:
                return SEEKING;
            case 6:
                return ADENDED;
            default:
                return UNKNOWN;
        }
    }
}

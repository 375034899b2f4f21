/*
 * Names the page events that initPlayer subscribes to; each eventName is also the JsBridge method
 * that the page-side handler calls.
 */
package player.webview;

/**
 * Fine grain events that player will raise.
 */
public enum PlayerEvent {
    onERROR(1,"error"),
    onREADY(2,"ready"),
    onSTATECHANGE(4,"stateChange"),
    onPROGRESS(5,"progress"),
    onAD(10,"ad"),
    onADENDED(11,"adEnded"),
    onADPROGRESS(12,"adProgress");

    public String eventName;

    PlayerEvent(int code,String eventName) {
        this.eventName = eventName;
    }
}

/*
 * Delivers one playback state to the player's listener; JsBridge posts it to the WebView so that
 * onStateChange runs on the main thread.
 */
package player.webview;

public class StateChangeNotifier implements Runnable {
    public final WebViewPlayer.JsBridge jsBridge;
    public final PlaybackState state;
    public final WebViewPlayer player;

    public StateChangeNotifier(WebViewPlayer.JsBridge jsBridge, PlaybackState state, WebViewPlayer player) {
        this.jsBridge = jsBridge;
        this.state = state;
        this.player = player;
    }

    @Override
    public void run() {
        (WebViewPlayer.getListener(player)).onStateChange(state);
    }
}

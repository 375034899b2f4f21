/*
 * Reruns player setup with the API address, credentials and plugins a PlayerWebViewClient holds;
 * that client posts it one second after a load error.
 */
package player.webview;

public class DelayedReload implements Runnable {
    public final PlayerWebViewClient client;

    public DelayedReload(PlayerWebViewClient playerWebViewClient) {
        this.client = playerWebViewClient;
    }

    @Override
    public void run() {
        WebViewPlayer.startPlayer(client.player, client.apiUrl, client.authToken, client.deviceId, client.convivaPlugin, client.adsPlugin);
    }
}

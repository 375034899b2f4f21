/*
 * Tracks page loads for a WebViewPlayer and starts the player script once its page has loaded. The
 * page start, navigation and page finish callbacks change the player's pageLoaded and
 * userNavigated flags. A finish that does not belong to a navigation away starts the player if it
 * is not yet initialized. A load error saying the player library is not defined clears initialized
 * and retries setup after one second through DelayedReload.
 */
package player.webview;

import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import player.webview.plugins.ConvivaAdTracker;
import player.webview.plugins.ConvivaConfig;

public class PlayerWebViewClient extends WebViewClient {

    public final WebViewPlayer player;

    /**
     * Setup values are kept so that a delayed retry can rerun initPlayer with the same arguments.
     */
    public final String apiUrl;
    public final String authToken;
    public final String deviceId;
    public final ConvivaConfig convivaPlugin;
    public final ConvivaAdTracker adsPlugin;

    public PlayerWebViewClient(WebViewPlayer webViewPlayer, String apiUrl, String authToken, String deviceId, ConvivaConfig convivaPlugin, ConvivaAdTracker adsPlugin) {

        this.player = webViewPlayer;

        this.apiUrl = apiUrl;
        this.authToken = authToken;
        this.deviceId = deviceId;
        this.convivaPlugin = convivaPlugin;
        this.adsPlugin = adsPlugin;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Example: a plain load sets pageLoaded true here and, while initialized is false, starts
        // the player. After a navigation during loading, userNavigated is true, so this finish
        // leaves pageLoaded false and only clears userNavigated.
        if (!WebViewPlayer.isUserNavigated(player)) {
            WebViewPlayer.setPageLoaded(player, true);
        }
        if (WebViewPlayer.isPageLoaded(player) && !WebViewPlayer.isUserNavigated(player)) {
            // initialized keeps a second page finish from running setup again.
            if (!WebViewPlayer.isInitialized(player)) {
                WebViewPlayer.startPlayer(player, apiUrl, authToken, deviceId, convivaPlugin, adsPlugin);
            }
        } else {
            // The page left by that navigation has finished: the next one to finish counts again.
            WebViewPlayer.setUserNavigated(player, false);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A page that has started but not finished is never counted as loaded.
        WebViewPlayer.setPageLoaded(player, false);
    }

    @Override
    public void onReceivedError(WebView view, int errRes, String description, String failingUrl) {
        String line = errRes + " " + description + " " + failingUrl;
        // Any other error is ignored. The retry is posted on a Handler bound to the current
        // thread's looper.
        if (description.contains("Frequency is not defined")) {
            // The javascript library didn't load ... try again
            WebViewPlayer.setInitialized(player, false);
            new Handler().postDelayed(new DelayedReload(this), 1000);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest url) {
        // A navigation made before the current page finished is marked, so the pending finish is
        // not taken as the player page loading.
        if (!WebViewPlayer.isPageLoaded(player)) {
            WebViewPlayer.setUserNavigated(player, true);
        }
        WebViewPlayer.setPageLoaded(player, false);
        // Returning false lets the WebView load the URL itself.
        return false;
    }
}

/*
 * Runs one script in the player's WebView by loading it as a javascript: URL;
 * WebViewPlayer.evaluate posts it to the main looper.
 */
package player.webview;

import android.webkit.WebView;

public class JsEvaluator implements Runnable {

    public final WebViewPlayer webViewPlayer;
    public final String script;

    public JsEvaluator(WebViewPlayer webViewPlayer, String script) {
        this.webViewPlayer = webViewPlayer;
        this.script = script;
    }

    @Override
    public void run() {
        // Does nothing once release has cleared the WebView.
        if (webViewPlayer.webView != null)
            webViewPlayer.webView.loadUrl("javascript:" + script);

    }
}

package player.webview;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;

public class PosterChromeClient extends WebChromeClient {

    /**
     * The player argument is not kept.
     */
    public PosterChromeClient(WebViewPlayer webViewPlayer) {

    }

    @Override
    // Returns a small blank bitmap instead of the default video poster
    public Bitmap getDefaultVideoPoster() {
        // A blank 10x10 bitmap replaces the WebView's default poster, so no placeholder image
        // appears over the black background.
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    }

}

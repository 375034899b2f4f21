/*
 * Consumes every touch event, so touches on the player's WebView never reach the page.
 */
package player.webview;

import android.view.MotionEvent;
import android.view.View;

public class TouchBlocker implements View.OnTouchListener {

    public TouchBlocker(WebViewPlayer webViewPlayer) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

/*
 * Lets a caller highlight or unhighlight a screen rectangle tied to a data URL, or clear.
 */
package app.inline.player;

import android.graphics.Rect;

public interface ScreenHighlighter {

    void clear();
    void highlight(String dataUrl, Rect rc);
    void unhighlight(String dataUrl, Rect rc);
}

package player.webview.plugins;

import java.util.Map;

/**
 * Options of the player page's ads plugin. WebViewPlayer hands them to the page as JSON.
 */
public final class ConvivaAdTracker {
    public final Map<String, Object> options;

    public ConvivaAdTracker(Map<String, Object> options) {
        this.options = options;
    }

    public final Map<String, Object> getOptions() {
        return this.options;
    }
}

package player.webview.plugins;

import java.util.Map;

/**
 * Options of the player page's Conviva plugin. WebViewPlayer hands them to the page as JSON.
 */
public final class ConvivaConfig {
    public final Map<String, Object> options;

    public ConvivaConfig(Map<String, Object> options) {
        this.options = options;
    }

    public final Map<String, Object> getOptions() {
        return this.options;
    }
}

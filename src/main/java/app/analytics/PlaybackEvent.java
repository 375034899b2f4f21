/*
 * Names a playback analytics event and carries its parameters.
 */
package app.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PlaybackEvent {
    
    public final Map<String, Object> getParams() {
        return this.params;
    }
    
    public final String getName() {
        return this.name;
    }
    
    public final String name;
    
    public final Map<String, Object> params;
    
    public PlaybackEvent(String name, Map<String, ? extends Object> params) {
        this.name = name;
        // Parameters are copied into a new LinkedHashMap, which keeps insertion order and ignores
        // later changes to the caller's map; a null map gives an empty one.
        this.params = new LinkedHashMap<>();
        if (params != null) {
            this.params.putAll(params);
        }
    }
}

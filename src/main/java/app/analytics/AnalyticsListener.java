/*
 * Receives analytics output through three track overloads: playback events, view events and web
 * sessions.
 */
package app.analytics;

import app.account.model.WebSession;

public interface AnalyticsListener {
    
    public abstract void track(PlaybackEvent playbackEvent);
    
    public abstract void track(ViewEvent viewEvent);
    
    public abstract void track(WebSession webSession);
}

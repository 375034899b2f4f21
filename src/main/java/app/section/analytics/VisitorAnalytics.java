/*
 * Sends playback and view events to the Adobe Mobile Analytics.trackState call, adding visitor
 * details from an AnalyticsSession built from the app context and preferences. Each event's own
 * parameters are copied into a new map before the visitor keys are added. A WebSession passed to
 * track is only stored on the session, and nothing is sent for it.
 */
package app.section.analytics;

import android.content.Context;

import app.analytics.AnalyticsListener;
import app.analytics.PlaybackEvent;
import app.analytics.ViewEvent;
import app.account.model.WebSession;
import app.net.response.MiscUtils;
import app.prefs2.PrefsReader;

import com.adobe.mobile.Analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Analytics listener that adds visitor-related parameters, taken from [AnalyticsSession], to every tracked event.
 */
public final class VisitorAnalytics implements AnalyticsListener {

    public final AnalyticsSession session;

    public VisitorAnalytics(Context appContext, PrefsReader prefsReader) {
        this.session = new AnalyticsSession(appContext, prefsReader);
    }

    @Override // app.analytics.AnalyticsListener
    public void track(WebSession response) {
        // Nothing is sent for this overload; the session only keeps the new value.
        this.session.setWebSession(response);
    }

    @Override // app.analytics.AnalyticsListener
    public void track(PlaybackEvent playback) {
        // The visitor keys are written after putAll, so they override event parameters with the
        // same name. For example, the session's app mode replaces the app.mode that
        // PlaybackTracker sets.
        Map params = new LinkedHashMap();
        params.putAll(playback.getParams());
        MiscUtils.putIfNonNull(params, "visitor.idhash", this.session.getHashedUserId());
        params.put("visitor.type", this.session.getVisitorType());
        String  country;

        country = this.session.getCountry();
        // A null country is sent as an empty string, so the visitor.country key is always present.
        params.put("visitor.country", country!=null?country:"");
        params.put("visitor.segment", this.session.getSegment());
        params.put("app.mode", this.session.getAppMode());
        Analytics.trackState(playback.getName(), params  );
    }

    @Override // app.analytics.AnalyticsListener
    public void track(ViewEvent view) {
        String country2;
        // Applies the same enrichment as the playback overload, this time to a view event.
        Map params = new LinkedHashMap();
        params.putAll(view.getParams());
        MiscUtils.putIfNonNull(params, "visitor.idhash", this.session.getHashedUserId());
        params.put("visitor.type", this.session.getVisitorType());

        country2 = this.session.getCountry();
        params.put("visitor.country", country2 !=null?country2:"");
        params.put("visitor.segment", this.session.getSegment());
        params.put("app.mode", this.session.getAppMode());
        Analytics.trackState(view.getName(),params);
    }
}

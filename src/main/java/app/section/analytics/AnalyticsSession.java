package app.section.analytics;

import android.content.Context;

import app.account.model.Customer;
import app.account.model.WebSession;
import app.prefs2.PrefsReader;
import app.settings.model.AppCountry;

/**
 * Visitor values that VisitorAnalytics adds to every event. They come from the last session it was
 * given and from the country the user picked, which the preferences keep under "country".
 */
public final class AnalyticsSession {

    public final PrefsReader prefsReader;
    public WebSession webSession;

    public AnalyticsSession(Context context, PrefsReader prefsReader) {
        this.prefsReader = prefsReader;
    }

    public final void setWebSession(WebSession webSession) {
        this.webSession = webSession;
    }

    /**
     * Null until a session with a customer is known.
     */
    public final String getHashedUserId() {
        return webSession != null ? webSession.getHashedUserId() : null;
    }

    public final String getVisitorType() {
        return webSession != null && webSession.getCustomer() != null ? "customer" : "anonymous";
    }

    public final String getCountry() {
        AppCountry country = prefsReader.get("country", AppCountry.class);
        return country != null ? country.getCode() : null;
    }

    public final String getSegment() {
        Customer customer = webSession != null ? webSession.getCustomer() : null;
        return customer != null && Boolean.TRUE.equals(customer.getSegmentAsNdh()) ? "ndh" : "default";
    }

    // The app has no offline mode, so every event is sent as online, as the other trackers do.
    public final String getAppMode() {
        return "online";
    }
}

package app.home.rows;

import app.analytics.events.PromotionEvents;
import service.api.SettingsServiceProvider;

public final class PosterBinder {
    /**
     * Injection setters that write directly into the JalretoAdapter fields cardStyle and analytics.
     */
    public static void setImageLoader(JalretoAdapter adapter, SettingsServiceProvider provider) {
        adapter.cardStyle = provider;
    }

    public static void setTracker(JalretoAdapter adapter, PromotionEvents events) {
        adapter.analytics = events;
    }
}

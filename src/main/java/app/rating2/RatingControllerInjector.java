/*
 * Static setters in the style of Dagger member injection. Each one writes a single dependency
 * straight into a RatingController field without any null check, so the controller holds only
 * those dependencies whose setters have been called. Several parameter names differ from the
 * fields they fill; for example, injectRouter stores a TimeProvider in clock.
 */
package app.rating2;

import app.jalreto.SettingsCache;
import app.analytics.events.ErrorEvents;
import app.bookmarks.BookmarkSource;
import app.channels.ChannelRepository;
import app.login.session.SessionManager;
import app.personalization2.PersonalizationRepository;
import app.prefs2.PrefsReader;
import app.purchase.PurchaseRepository;
import app.reminder.ReminderStore;
import app.schedule2.ReminderScheduler;
import app.timesync.TimeManager;
import app.timesync.TimeProvider;
import app.trends.TrendRepository;
import service.api.UserSession;

import dagger.MembersInjector;

/**
 * Injects the members of {@link RatingController}.
 */
public final class RatingControllerInjector {
    /**
     * Each setter overwrites the field, so calling one twice keeps only the last instance.
     */
    public static void injectTracker(RatingController instance, ReminderStore tracker) {
        instance.reminderStore = tracker;
    }

    public static void injectRouter(RatingController instance, TimeProvider router) {
        instance.clock = router;
    }

    public static void injectCache(RatingController instance, PurchaseRepository cache) {
        instance.purchaseRepository = cache;
    }

    public static void injectBookmarkSource(RatingController instance, BookmarkSource bookmarkSource) {
        instance.playbackController = bookmarkSource;
    }

    public static void injectUserSession(RatingController instance, UserSession userSession) {
        instance.appInfo = userSession;
    }

    /**
     * This is app.personalization2.PersonalizationRepository, a different type from the
     * app.mqtt.session one that MqttServiceInjector uses.
     */
    public static void injectPersonalizationRepository(RatingController instance, PersonalizationRepository personalizationRepository) {
        instance.personalizationRepository = personalizationRepository;
    }

    public static void injectErrorEvents(RatingController instance, ErrorEvents errorEvents) {
        instance.trackingManager = errorEvents;
    }

    /**
     * Takes app.channel.ChannelRepository, which is a different type from the imported
     * app.channels.ChannelRepository that injectNetwork stores.
     */
    public static void injectChannelRepository(RatingController instance, app.channel.ChannelRepository channelRepository) {
        instance.channelMonitor = channelRepository;
    }

    public static void injectPrefsReader(RatingController instance, PrefsReader prefsReader) {
        instance.prefs = prefsReader;
    }

    public static void injectReminderScheduler(RatingController instance, ReminderScheduler reminderScheduler) {
        instance.reminderScheduler = reminderScheduler;
    }

    public static void injectTrendRepository(RatingController instance, TrendRepository trendRepository) {
        instance.trendRepository = trendRepository;
    }

    public static void injectNavigator(RatingController instance, TimeManager navigator) {
        instance.timeManager = navigator;
    }

    /**
     * Fills channelRepository, while injectChannelRepository fills channelMonitor.
     */
    public static void injectNetwork(RatingController instance, ChannelRepository network) {
        instance.channelRepository = network;
    }

    public static void injectSessionManager(RatingController instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectStorage(RatingController instance, SettingsCache storage) {
        instance.settingsCache = storage;
    }
}

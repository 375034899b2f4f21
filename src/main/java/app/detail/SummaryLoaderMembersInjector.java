/*
 * Static helpers that write dependencies directly into a SummaryLoader's fields, one field per
 * method, storing each argument as given. The SessionManager goes into settingsStore and the
 * RecordingsRepository into imageLoader.
 */
package app.detail;

import app.jalreto.SettingsCache;
import app.channels.ChannelRepository;
import app.login.session.SessionManager;
import app.recording2.RecordingsRepository;

public final class SummaryLoaderMembersInjector {

    public static void injectPreferences(SummaryLoader instance, SettingsCache preferences) {
        instance.settingsCache = preferences;
    }

    public static void injectDatabase(SummaryLoader instance, ChannelRepository database) {
        instance.channelRepository = database;
    }

    public static void injectAnalytics(SummaryLoader instance, SessionManager analytics) {
        instance.settingsStore = analytics;
    }

    public static void injectImageLoader(SummaryLoader instance, RecordingsRepository imageLoader) {
        instance.imageLoader = imageLoader;
    }
}

/*
 * Static helpers that each assign one dependency into a field of a DetailQuickLookViewModel,
 * paired by parameter type rather than by method name: a ChannelRepository goes to repository, a
 * SessionManager to preferences, a TimeProvider to timeFormatter and a SettingsCache to
 * dataSource.
 */
package app.detail;

import app.jalreto.SettingsCache;
import app.channels.ChannelRepository;
import app.login.session.SessionManager;
import app.timesync.TimeProvider;

public final class DetailQuickLookViewModelMembersInjector {
    public static void injectDataSource(DetailQuickLookViewModel instance, ChannelRepository channelRepository) {
        instance.repository = channelRepository;
    }

    public static void injectAccountService(DetailQuickLookViewModel instance, SessionManager sessionManager) {
        instance.preferences = sessionManager;
    }

    public static void injectRouter(DetailQuickLookViewModel instance, TimeProvider timeProvider) {
        instance.timeFormatter = timeProvider;
    }

    public static void injectClock(DetailQuickLookViewModel instance, SettingsCache settingsCache) {
        instance.dataSource = settingsCache;
    }
}

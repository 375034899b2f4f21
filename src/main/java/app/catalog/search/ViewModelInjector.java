/*
 * Static field injectors for the search screen's SearchViewModel. Each method writes one
 * dependency straight into a field of the given instance, with no null check and no return value.
 */
package app.catalog.search;

import app.analytics.events.ErrorEvents;
import app.jalreto.SettingsCache;
import app.channels.ChannelRepository;
import app.login.session.SessionManager;
import app.timesync.TimeProvider;

import java.util.concurrent.Executor;
import app.catalog.screens.search.SearchViewModel;

public final class ViewModelInjector {

    /**
     * The parameter is the SearchViewModel from app.search, a different type from the instance it
     * is injected into.
     */
    public static void injectSearchRepository(SearchViewModel instance, app.search.SearchViewModel searchRepository) {
        instance.searchRepository = searchRepository;
    }

    public static void injectConfigStore(SearchViewModel instance, SettingsCache configStore) {
        // Target fields do not follow the parameter names. Here the SettingsCache lands in
        // contentRepository. Likewise the SessionManager goes into configRepository, the
        // ErrorEvents into sessionProvider, the app.channel repository into featureFlags and the
        // TimeProvider into timeFormatter. Trace a dependency by the field it is written to.
        instance.contentRepository = configStore;
    }

    public static void injectDataSource(SearchViewModel instance, ChannelRepository dataSource) {
        instance.channelRepository = dataSource;
    }

    public static void injectSessionManager(SearchViewModel instance, SessionManager sessionManager) {
        instance.configRepository = sessionManager;
    }

    public static void injectAnalytics(SearchViewModel instance, ErrorEvents analytics) {
        instance.sessionProvider = analytics;
    }

    public static void injectChannelRepository(SearchViewModel instance, app.channel.ChannelRepository channelRepository) {
        instance.featureFlags = channelRepository;
    }

    public static void injectNetworkClient(SearchViewModel instance, TimeProvider networkClient) {
        instance.timeFormatter = networkClient;
    }

    public static void injectExecutor(SearchViewModel instance, Executor executor) {
        instance.executor = executor;
    }
}

/*
 * Assigns each dependency of a ChannelListViewModel by writing it straight into a field of that
 * view model, with one static method per field, so a caller sets them one at a time on an existing
 * instance. The instance-level injectMembers path does no work, because it throws on every call,
 * so only the static methods assign anything.
 */
package app.channels.view;

import app.analytics.events.ErrorEvents;
import app.jalreto.SettingsCache;
import app.personalization2.PersonalizationRepository;
import app.login.session.SessionManager;
import app.prefs2.PrefsReader;
import service.api.UserSession;

public final class BootstrapViewModelInjector implements dagger.MembersInjector<ChannelListViewModel> {

    public static void injectSettingsCache(ChannelListViewModel channelListViewModel, SettingsCache settingsCache) {
        // The SettingsCache is stored in the field named appConfig, not in a field named after its
        // type.
        channelListViewModel.appConfig = settingsCache;
    }

    public static void injectPrefsReader(ChannelListViewModel channelListViewModel, PrefsReader prefsReader) {
        channelListViewModel.prefsReader = prefsReader;
    }

    public static void injectSessionManager(ChannelListViewModel channelListViewModel, SessionManager sessionManager) {
        channelListViewModel.sessionManager = sessionManager;
    }

    public static void injectErrorEvents(ChannelListViewModel channelListViewModel, ErrorEvents errorEvents) {
        channelListViewModel.errorEvents = errorEvents;
    }

    public static void injectChannelRepository(ChannelListViewModel channelListViewModel, ChannelRepository channelRepository) {
        channelListViewModel.channelRepository = channelRepository;
    }

    /**
     * The unqualified ChannelRepository in the method above resolves within app.channels.view,
     * while this parameter is app.channels.ChannelRepository, so the two repository fields take
     * different types.
     */
    public static void injectLineupRepository(ChannelListViewModel channelListViewModel, app.channels.ChannelRepository lineupRepository) {
        channelListViewModel.lineupRepository = lineupRepository;
    }

    public static void injectPersonalizationRepository(ChannelListViewModel channelListViewModel, PersonalizationRepository personalizationRepository) {
        channelListViewModel.personalizationRepository = personalizationRepository;
    }

    public static void injectUserSession(ChannelListViewModel channelListViewModel, UserSession userSession) {
        channelListViewModel.userSession = userSession;
    }

    @Override
    public void injectMembers(ChannelListViewModel instance) {
        throw new UnsupportedOperationException("The BootstrapViewModelInjector cannot be used for actual injection.");
    }
}

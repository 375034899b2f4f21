/*
 * Static setters that assign dependencies into NowPlayingPresenter's fields, one setter per
 * dependency type. Several field names differ from the type they receive: EntitlementsService goes
 * to getContext, PrefsReader to networkClient, EpgCache to scheduleRepository, TimeProvider to
 * clock, SettingsCache to subtitleService and UserSession to preferences.
 */
package app.channels.lastwatched;

import app.analytics.events.ErrorEvents;
import app.jalreto.SettingsCache;
import app.channels.ChannelRepository;
import app.epg.cache.EpgCache;
import app.login.session.SessionManager;
import app.prefs2.PrefsReader;
import app.station.entitlements.EntitlementsService;
import app.timesync.TimeProvider;
import service.api.UserSession;

public final class PresenterMembersInjector implements dagger.MembersInjector<NowPlayingPresenter> {
    public static void injectChannelRepository(NowPlayingPresenter nowPlayingPresenter, ChannelRepository channelRepository) {
        nowPlayingPresenter.channelRepository = channelRepository;
    }

    public static void injectEntitlements(NowPlayingPresenter nowPlayingPresenter, EntitlementsService entitlementsService) {
        nowPlayingPresenter.getContext = entitlementsService;
    }

    public static void injectErrorEvents(NowPlayingPresenter nowPlayingPresenter, ErrorEvents errorEvents) {
        // ErrorEvents is stored as tracker, which ReportAndShowLoadError uses to report channel
        // request errors.
        nowPlayingPresenter.tracker = errorEvents;
    }

    /**
     * LastWatchedSaver reads and writes the last-watched cache through this PrefsReader, reaching
     * it via getNetworkClient.
     */
    public static void injectNetworkClient(NowPlayingPresenter nowPlayingPresenter, PrefsReader prefsReader) {
        nowPlayingPresenter.networkClient = prefsReader;
    }

    public static void injectScheduleRepository(NowPlayingPresenter nowPlayingPresenter, EpgCache epgCache) {
        nowPlayingPresenter.scheduleRepository = epgCache;
    }

    public static void injectSessionManager(NowPlayingPresenter nowPlayingPresenter, SessionManager sessionManager) {
        nowPlayingPresenter.sessionManager = sessionManager;
    }

    public static void injectTimeProvider(NowPlayingPresenter nowPlayingPresenter, TimeProvider timeProvider) {
        nowPlayingPresenter.clock = timeProvider;
    }

    public static void injectUserPreferences(NowPlayingPresenter nowPlayingPresenter, SettingsCache settingsCache) {
        nowPlayingPresenter.subtitleService = settingsCache;
    }

    /**
     * LastWatchedSaver asks this UserSession, reached via getPreferences, for the user id that
     * forms the cache key.
     */
    public static void injectUserSession(NowPlayingPresenter nowPlayingPresenter, UserSession userSession) {
        nowPlayingPresenter.preferences = userSession;
    }

    @Override
    public void injectMembers(NowPlayingPresenter instance) {
        // Calling injectMembers always throws UnsupportedOperationException, so fields are
        // assigned only through the static methods above.
        throw new UnsupportedOperationException("The PresenterMembersInjector cannot be used for actual injection.");
    }
}

/*
 * Fills the error-events, channel-repository and session-manager fields of a Navigator by direct
 * assignment, one static method per field. No argument is checked, and a later call overwrites the
 * stored value.
 */
package app.browse;

import app.analytics.events.ErrorEvents;
import app.channel.ChannelRepository;
import app.login.session.SessionManager;
import dagger.MembersInjector;

public final class NavigatorMembersInjector {
    public static void injectErrorEvents(Navigator view, ErrorEvents errorEvents) {
        view.errorEvents = errorEvents;
    }

    public static void injectChannelRepository(Navigator view, ChannelRepository channelRepository) {
        view.channelRepository = channelRepository;
    }

    public static void injectSessionManager(Navigator view, SessionManager sessionManager) {
        view.sessionManager = sessionManager;
    }

}

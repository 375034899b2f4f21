package app.browse;

import app.analytics.events.ErrorEvents;
import app.channel.ChannelRepository;
import app.login.session.SessionManager;
import dagger.MembersInjector;

/**
 * Static field setters for a Navigator. Each one assigns directly, with no null check.
 */
public final class NavigatorMembersInjector {
    public static void injectErrorEvents(Navigator view, ErrorEvents errorEvents) {
        view.linkResolver = errorEvents;
    }

    public static void injectAnalyticsTracker(Navigator view, ChannelRepository tracker) {
        view.channelResolver = tracker;
    }

    public static void injectConfigProvider(Navigator view, SessionManager configProvider) {
        view.deviceState = configProvider;
    }

}

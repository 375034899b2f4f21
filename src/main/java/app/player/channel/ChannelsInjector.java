/*
 * Static setters that store the channel repository, the error-event sink and the session manager
 * in a HardZapPanel's fields; each just overwrites its field without checks, so they can be called
 * in any order.
 */
package app.player.channel;

import app.analytics.events.ErrorEvents;
import app.channels.ChannelRepository;
import app.login.session.SessionManager;

import dagger.MembersInjector;

public final class ChannelsInjector {

	public static void injectRepository(HardZapPanel instance, ChannelRepository repository) {
		instance.repository = repository;
	}

	public static void injectNavigator(HardZapPanel instance, ErrorEvents navigator) {
		instance.navigator = navigator;
	}

	public static void injectSettings(HardZapPanel instance, SessionManager settings) {
		instance.settings = settings;
	}

}

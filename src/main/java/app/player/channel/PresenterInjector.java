/*
 * Static setters that store a TickScheduler in a ChannelStripView's pageTracker field and a
 * TimeProvider in its eventBus field, replacing earlier values.
 */
package app.player.channel;

import app.ticker.TickScheduler;
import app.timesync.TimeProvider;

import dagger.MembersInjector;

public final class PresenterInjector {

	public static void injectPageTracker(ChannelStripView instance, TickScheduler pageTracker) {
		instance.pageTracker = pageTracker;
	}

	public static void injectEventBus(ChannelStripView instance, TimeProvider eventBus) {
		instance.eventBus = eventBus;
	}

}

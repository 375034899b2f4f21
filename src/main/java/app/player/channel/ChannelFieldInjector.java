/*
 * Static setter that stores a ChannelsLoader in a NumericInputPresenter's channelsLoader field,
 * replacing any earlier value.
 */
package app.player.channel;

import app.channels.lastwatched.ChannelsLoader;

import dagger.MembersInjector;

public final class ChannelFieldInjector {

	public static void injectSource(NumericInputPresenter instance, ChannelsLoader source) {
		instance.channelsLoader = source;
	}

}

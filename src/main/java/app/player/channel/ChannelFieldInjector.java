package app.player.channel;

import app.channels.lastwatched.ChannelsLoader;

import e.b_2;

public final class ChannelFieldInjector implements b_2<NumericInputPresenter> {

	/**
	 * Stores the loader directly, with no null check.
	 */
	public static void injectSource(NumericInputPresenter instance, ChannelsLoader source) {
		instance.channelInput = source;
	}

}

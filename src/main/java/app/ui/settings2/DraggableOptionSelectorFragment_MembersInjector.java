/*
 * Assigns a ProfileRepository, an ErrorEvents and a ChannelRepository into the matching public
 * fields of a DraggableOptionSelectorFragment. getLogger and getChannelsUseCase throw if their
 * field was never assigned.
 */
package app.ui.settings2;

import app.analytics.events.ErrorEvents;
import app.channels.ChannelRepository;
import app.profile.ProfileRepository;

public final class DraggableOptionSelectorFragment_MembersInjector {
	public static void injectSaveUseCase(DraggableOptionSelectorFragment instance, ProfileRepository saveUseCase) {
		instance.saveUseCase = saveUseCase;
	}

	/**
	 * The ErrorEvents value goes into the field named channelsRepository, which getLogger reads.
	 */
	public static void injectChannelsRepository(DraggableOptionSelectorFragment instance, ErrorEvents channelsRepository) {
		instance.channelsRepository = channelsRepository;
	}

	public static void injectChannelsUseCase(DraggableOptionSelectorFragment instance, ChannelRepository channelsUseCase) {
		instance.channelsUseCase = channelsUseCase;
	}
}

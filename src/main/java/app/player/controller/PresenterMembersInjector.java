/*
 * Static setters that inject an EntitledPlayerPresenter's four use-case fields, each assigning one
 * field with no checks. The field types differ from their names: listingUseCase is a
 * ChannelRepository, entitlementUseCase a ListingRepository and playbackUseCase a SessionManager.
 */
package app.player.controller;

import app.jalreto.SettingsCache;
import app.channels.ChannelRepository;
import app.listing.ListingRepository;
import app.login.session.SessionManager;

public final class PresenterMembersInjector {
	public static void injectPlaybackUseCase (EntitledPlayerPresenter instance, SessionManager playbackUseCase) {
		instance.playbackUseCase = playbackUseCase;
	}

	public static void injectEntitlementUseCase (EntitledPlayerPresenter instance, ListingRepository entitlementUseCase) {
		instance.entitlementUseCase = entitlementUseCase;
	}

	public static void injectListingUseCase (EntitledPlayerPresenter instance, ChannelRepository listingUseCase) {
		instance.listingUseCase = listingUseCase;
	}

	public static void injectContentUseCase (EntitledPlayerPresenter instance, SettingsCache contentUseCase) {
		instance.contentUseCase = contentUseCase;
	}
}

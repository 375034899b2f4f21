/*
 * Static setters that inject the presenter's two use-case fields; each call only assigns its
 * argument, so a repeated call replaces the earlier value.
 */
package app.player.controller;

import app.content.mapping.MediaRepository;
import app.jalreto.SettingsCache;

public final class ContentMembersInjector {
	public static void injectListingUseCase (RecordingPlayerPresenter instance, MediaRepository listingUseCase) {
		instance.listingUseCase = listingUseCase;
	}

	public static void injectContentUseCase (RecordingPlayerPresenter instance, SettingsCache contentUseCase) {
		instance.contentUseCase = contentUseCase;
	}
}

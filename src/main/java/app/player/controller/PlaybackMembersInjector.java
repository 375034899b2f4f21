/*
 * Static setters that place dependencies into ProviderPlayerPresenter fields. Method names do not
 * match the fields they fill: injectTrackSource stores a ListingRepository in entitlementUseCase.
 */
package app.player.controller;

import app.jalreto.SettingsCache;
import app.listing.ListingRepository;
import app.login.session.SessionManager;

public final class PlaybackMembersInjector {

    public static void injectEventListener(ProviderPlayerPresenter providerPlayerPresenter, SessionManager playbackUseCase) {
        providerPlayerPresenter.playbackUseCase = playbackUseCase;
    }

    public static void injectTrackSource(ProviderPlayerPresenter providerPlayerPresenter, ListingRepository entitlementUseCase) {
        providerPlayerPresenter.entitlementUseCase = entitlementUseCase;
    }

    public static void injectRendererFactory(ProviderPlayerPresenter providerPlayerPresenter, SettingsCache listingUseCase) {
        providerPlayerPresenter.listingUseCase = listingUseCase;
    }
}

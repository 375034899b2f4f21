/*
 * Dagger-style member injection helpers. They assign a Jalreto repository and a settings service
 * provider directly into the fields of a channel rotation view model; each call overwrites the
 * previous value.
 */
package app.frequency.rotation;

import app.jalreto.JalretoRepository;

import dagger.MembersInjector;

import service.api.SettingsServiceProvider;

public final class JalretoInjector {
    public static void injectRepository(ChannelRotationViewModel channelRotationViewModel, JalretoRepository jalretoRepository) {
        channelRotationViewModel.repository = jalretoRepository;
    }

    public static void injectLogger(ChannelRotationViewModel channelRotationViewModel, SettingsServiceProvider settingsServiceProvider) {
        channelRotationViewModel.logger = settingsServiceProvider;
    }
}

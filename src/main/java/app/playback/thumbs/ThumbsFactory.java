/*
 * Supplies the login-failed model by loading cached Settings and mapping them through
 * PlaybackMetadataMapper. The mapper uses the index to choose between the blocked and error
 * backgrounds and resolves the image with this factory's config.
 */
package app.playback.thumbs;

import app.jalreto.SettingsCache;
import c.i.a.a.h.J.login.BootstrapLoginFailedModel;
import c.i.a.a.h.J.login.BootstrapLoginRepository;

import app.observable.ObservableFuture;

import service.api.SettingsServiceProvider;

public final class ThumbsFactory implements BootstrapLoginRepository {
    public final SettingsCache cache;

    public final SettingsServiceProvider config;

    public ThumbsFactory(SettingsCache cache, SettingsServiceProvider config) {
        this.cache = cache;
        this.config = config;
    }

    /**
     * Static accessor that gives PlaybackMetadataMapper access to config.
     */
    public static final SettingsServiceProvider getConfig(
            ThumbsFactory factory) {
        return factory.config;
    }

    @Override
    public ObservableFuture<BootstrapLoginFailedModel> getFailedModel(int index) {
        return this.cache.getSettings().flatMap(
                new PlaybackMetadataMapper(this, index));
    }
}

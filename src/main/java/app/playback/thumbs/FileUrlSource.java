/*
 * Supplies the login loading model. It waits for the cached Settings and flatMaps them through
 * FileUrlMapper, which reads the login background and resolves it with this source's config.
 */
package app.playback.thumbs;

import app.jalreto.SettingsCache;
import c.i.a.a.h.J.login.BootstrapLoadingRepository;
import c.i.a.a.h.J.login.BootstrapLoginLoadingModel;

import app.observable.ObservableFuture;

import service.api.SettingsServiceProvider;

public final class FileUrlSource implements BootstrapLoadingRepository {
    public final SettingsCache cache;

    public final SettingsServiceProvider config;

    public FileUrlSource(SettingsCache cache, SettingsServiceProvider config) {
        this.cache = cache;
        this.config = config;
    }

    /**
     * Static accessor that lets FileUrlMapper reach the config field.
     */
    public static final SettingsServiceProvider getConfig(
            FileUrlSource source) {
        return source.config;
    }

    @Override
    public ObservableFuture<BootstrapLoginLoadingModel> getLoadingModel() {
        return this.cache.getSettings().flatMap(new FileUrlMapper(this));
    }
}

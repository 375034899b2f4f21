/*
 * Deferred settings request. SettingsCache.getSettings creates one with the finished URL and gives
 * it to settingsRequestCache.fetchShared, which decides when to call invoke. Each invoke asks the
 * settings service for that fixed URL and wraps the call through the cache's createRequest with no
 * mapper.
 */
package app.jalreto;

import app.observable.ObservableFuture;
import app.settings.model.Settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsFetcher extends Lambda<ObservableFuture<Settings>> implements Function0<ObservableFuture<Settings>> {
    public final SettingsCache settingsCache;
    public final String url;

    public SettingsFetcher(SettingsCache settingsCache, String url) {
        super(0);
        this.settingsCache = settingsCache;
        this.url = url;
    }

    @Override
    public final ObservableFuture<Settings> invoke() {
        SettingsCache settingsCache = this.settingsCache;
        // The URL was fixed at construction, so a country change after getSettings does not alter
        // this request.
        return settingsCache.createRequest(Settings.class, SettingsCache.access$getSettingsService$p(settingsCache).getSettings(this.url), null, null);
    }
}

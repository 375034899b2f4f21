package app.jalreto;

import app.observable.ObservableFuture;
import app.settings.model.Settings;

import i.f.a.a_2;
import i.f.b.l_2;

public final class SettingsFetcher extends l_2<ObservableFuture<Settings>> implements a_2<ObservableFuture<Settings>> {
    public final SettingsCache settingsCache;
    public final String url;

    public SettingsFetcher(SettingsCache settingsCache, String str) {
        super(0);
        this.settingsCache = settingsCache;
        this.url = str;
    }

    /**
     * Each call issues a new request to the url fixed when this fetcher was built. SettingsCache
     * builds a fresh fetcher on every cache miss.
     */
    @Override
    public final ObservableFuture<Settings> invoke() {
        SettingsCache settingsCache = this.settingsCache;
        return settingsCache.createRequest(Settings.class, SettingsCache.access$getSettingsService$p(settingsCache).getSettings(this.url), null, null);
    }
}

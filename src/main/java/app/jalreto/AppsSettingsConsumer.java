package app.jalreto;

import app.settings.model.AppsSettingsConfig;

import i.f.a.b_2;
import i.f.b.l_2;
import i.x;

public final class AppsSettingsConsumer extends l_2 implements b_2 {
    public final SettingsWebCache settingsWebCache;

    public AppsSettingsConsumer(SettingsWebCache settingsWebCache) {
        super(1);
        this.settingsWebCache = settingsWebCache;
    }

    @Override
    public Object invoke(Object o) {
        handleAppsSettings((AppsSettingsConfig) o);
        return x.a;
    }

    /**
     * Stores the apps settings under the cache lock. getAppsSettings then returns it without
     * another request until clear() runs.
     */
    public final void handleAppsSettings(AppsSettingsConfig appsSettingsConfig) {
        SettingsWebCache settingsWebCache = this.settingsWebCache;
        synchronized (settingsWebCache) {
            SettingsWebCache.access$setAppsSettings$p(this.settingsWebCache, appsSettingsConfig);
            x unit = x.a;
        }
    }
}

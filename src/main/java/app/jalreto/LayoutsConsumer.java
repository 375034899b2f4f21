package app.jalreto;

import app.settings.model.PageList;

import i.f.a.b_2;
import i.f.b.l_2;
import i.x;

public final class LayoutsConsumer extends l_2 implements b_2 {
    public final SettingsCache settingsCache;

    public LayoutsConsumer(SettingsCache settingsCache) {
        super(1);
        this.settingsCache = settingsCache;
    }

    @Override
    public Object invoke(Object o) {
        handleLayouts((PageList) o);
        return x.a;
    }

    /**
     * Stores layouts under the cache lock. This serves getLayouts and is also checked by
     * isSettingsMissing.
     */
    public final void handleLayouts(PageList pageList) {
        SettingsCache settingsCache = this.settingsCache;
        synchronized (settingsCache) {
            SettingsCache.access$setLayouts$p(this.settingsCache, pageList);
            x unit = x.a;
        }
    }
}

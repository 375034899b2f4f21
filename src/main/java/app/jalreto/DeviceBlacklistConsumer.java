package app.jalreto;

import app.device.Blacklist;

import i.f.a.b_2;
import i.f.b.l_2;
import i.x;

public final class DeviceBlacklistConsumer extends l_2 implements b_2 {
    public final SettingsCache settingsCache;

    public DeviceBlacklistConsumer(SettingsCache settingsCache) {
        super(1);
        this.settingsCache = settingsCache;
    }

    @Override
    public Object invoke(Object o) {
        handleDeviceBlacklist((Blacklist) o);
        return x.a;
    }

    /**
     * Stores the blacklist under the cache lock. getDeviceBlacklist then returns it without a
     * request until clear() runs.
     */
    public final void handleDeviceBlacklist(Blacklist blacklist) {
        SettingsCache settingsCache = this.settingsCache;
        synchronized (settingsCache) {
            SettingsCache.access$setDeviceBlacklist$p(this.settingsCache, blacklist);
            x unit = x.a;
        }
    }
}

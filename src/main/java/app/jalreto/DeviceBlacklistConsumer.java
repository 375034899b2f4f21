/*
 * Stores a fetched device blacklist in SettingsCache once getDeviceBlacklist's request succeeds.
 * invoke casts the argument to Blacklist and returns Unit.
 */
package app.jalreto;

import app.device.Blacklist;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DeviceBlacklistConsumer extends Lambda implements Function1 {
    public final SettingsCache settingsCache;

    public DeviceBlacklistConsumer(SettingsCache settingsCache) {
        super(1);
        this.settingsCache = settingsCache;
    }

    @Override
    public Object invoke(Object o) {
        handleDeviceBlacklist((Blacklist) o);
        return Unit.INSTANCE;
    }

    public final void handleDeviceBlacklist(Blacklist blacklist) {
        SettingsCache settingsCache = this.settingsCache;
        // Uses the same monitor as getDeviceBlacklist and clear, so a clear and this write happen
        // one after the other.
        synchronized (settingsCache) {
            SettingsCache.access$setDeviceBlacklist$p(this.settingsCache, blacklist);
            Unit unit = Unit.INSTANCE;
        }
    }
}

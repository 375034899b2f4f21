/*
 * Stores a fetched apps settings config in SettingsWebCache. getAppsSettings hands a new instance
 * to doOnSuccess. invoke casts the untyped argument, delegates to handleAppsSettings and returns
 * Unit.
 */
package app.jalreto;

import app.settings.model.AppsSettingsConfig;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class AppsSettingsConsumer extends Lambda implements Function1 {
    public final SettingsWebCache settingsWebCache;

    public AppsSettingsConsumer(SettingsWebCache settingsWebCache) {
        super(1);
        this.settingsWebCache = settingsWebCache;
    }

    @Override
    public Object invoke(Object o) {
        handleAppsSettings((AppsSettingsConfig) o);
        return Unit.INSTANCE;
    }

    public final void handleAppsSettings(AppsSettingsConfig appsSettingsConfig) {
        SettingsWebCache settingsWebCache = this.settingsWebCache;
        // Locks the cache's own monitor, the same lock that getAppsSettings and clear use, so this
        // write cannot interleave with their reads or with a clear.
        synchronized (settingsWebCache) {
            SettingsWebCache.access$setAppsSettings$p(this.settingsWebCache, appsSettingsConfig);
            Unit unit = Unit.INSTANCE;
        }
    }
}

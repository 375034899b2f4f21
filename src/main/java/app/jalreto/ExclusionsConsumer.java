/*
 * Records the result of SettingsCache.getChannelExclusions. It marks exclusions as loaded and
 * stores the list, with invoke casting the untyped argument and returning Unit.
 */
package app.jalreto;

import app.settings.model.StationExclusion;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

public final class ExclusionsConsumer extends Lambda implements Function1 {
    public final SettingsCache settingsCache;

    public ExclusionsConsumer(SettingsCache settingsCache) {
        super(1);
        this.settingsCache = settingsCache;
    }

    @Override
    public Object invoke(Object o) {
        handleChannelExclusions((List) o);
        return Unit.INSTANCE;
    }

    public final void handleChannelExclusions(List<StationExclusion> list) {
        SettingsCache settingsCache = this.settingsCache;
        synchronized (settingsCache) {
            // The flag and the list are set together under one lock, so getChannelExclusions
            // cannot see the flag set while the old list is still stored. The flag, not the list,
            // marks the result as cached, so a null list is kept as well.
            SettingsCache.access$setChannelExclusionsLoaded$p(this.settingsCache, true);
            SettingsCache.access$setChannelExclusions$p(this.settingsCache, list);
            Unit unit = Unit.INSTANCE;
        }
    }
}

package app.jalreto;

import app.settings.model.StationExclusion;

import i.f.a.b_2;
import i.f.b.l_2;
import i.x;

import java.util.List;

public final class ExclusionsConsumer extends l_2 implements b_2 {
    public final SettingsCache settingsCache;

    public ExclusionsConsumer(SettingsCache settingsCache) {
        super(1);
        this.settingsCache = settingsCache;
    }

    @Override
    public Object invoke(Object o) {
        handleChannelExclusions((List) o);
        return x.a;
    }

    /**
     * Sets the loaded flag as well as the list. A null list therefore still counts as loaded and
     * is returned without refetching.
     */
    public final void handleChannelExclusions(List<StationExclusion> list) {
        SettingsCache settingsCache = this.settingsCache;
        synchronized (settingsCache) {
            SettingsCache.access$setChannelExclusionsLoaded$p(this.settingsCache, true);
            SettingsCache.access$setChannelExclusions$p(this.settingsCache, list);
            x unit = x.a;
        }
    }
}

/*
 * Stores the page list that SettingsCache.getLayouts fetched. invoke casts the argument to
 * PageList and returns Unit.
 */
package app.jalreto;

import app.settings.model.PageList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LayoutsConsumer extends Lambda implements Function1 {
    public final SettingsCache settingsCache;

    public LayoutsConsumer(SettingsCache settingsCache) {
        super(1);
        this.settingsCache = settingsCache;
    }

    @Override
    public Object invoke(Object o) {
        handleLayouts((PageList) o);
        return Unit.INSTANCE;
    }

    public final void handleLayouts(PageList pageList) {
        SettingsCache settingsCache = this.settingsCache;
        // Same monitor as getLayouts, isSettingsMissing and clear, so those see either the old
        // layouts or the new ones.
        synchronized (settingsCache) {
            SettingsCache.access$setLayouts$p(this.settingsCache, pageList);
            Unit unit = Unit.INSTANCE;
        }
    }
}

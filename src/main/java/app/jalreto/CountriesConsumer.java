/*
 * Writes the country list produced by SettingsCache.getCountries into the cache after a successful
 * request. invoke casts its argument to a list and returns Unit.
 */
package app.jalreto;

import app.settings.model.AppCountry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

public final class CountriesConsumer extends Lambda implements Function1 {
    public final SettingsCache settingsCache;

    public CountriesConsumer(SettingsCache settingsCache) {
        super(1);
        this.settingsCache = settingsCache;
    }

    @Override
    public Object invoke(Object o) {
        handleCountries((List) o);
        return Unit.INSTANCE;
    }

    public final void handleCountries(List<AppCountry> list) {
        SettingsCache settingsCache = this.settingsCache;
        // Holds the cache's monitor, the same lock that getCountries and clear take, so the new
        // list is published under that one lock.
        synchronized (settingsCache) {
            SettingsCache.access$setCountries$p(this.settingsCache, list);
            Unit unit = Unit.INSTANCE;
        }
    }
}

package app.jalreto;

import app.settings.model.AppCountry;

import i.f.a.b_2;
import i.f.b.l_2;
import i.x;

import java.util.List;

public final class CountriesConsumer extends l_2 implements b_2 {
    public final SettingsCache settingsCache;

    public CountriesConsumer(SettingsCache settingsCache) {
        super(1);
        this.settingsCache = settingsCache;
    }

    @Override
    public Object invoke(Object o) {
        handleCountries((List) o);
        return x.a;
    }

    /**
     * Stores the list under the cache lock. getCountries then returns it without a request until
     * clear() nulls it.
     */
    public final void handleCountries(List<AppCountry> list) {
        SettingsCache settingsCache = this.settingsCache;
        synchronized (settingsCache) {
            SettingsCache.access$setCountries$p(this.settingsCache, list);
            x unit = x.a;
        }
    }
}

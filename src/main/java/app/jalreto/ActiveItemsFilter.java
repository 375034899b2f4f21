/*
 * Keeps only the enabled countries from a country configuration. SettingsCache.getCountries passes
 * the shared INSTANCE as the mapping step of its countries request, and one instance can be reused
 * because it holds no state.
 */
package app.jalreto;

import app.settings.model.AppCountry;
import app.settings.model.AppCountryConfig;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class ActiveItemsFilter extends Lambda<List<? extends AppCountry>>
        implements Function1<AppCountryConfig, List<? extends AppCountry>> {
    public static final ActiveItemsFilter INSTANCE = new ActiveItemsFilter();

    public ActiveItemsFilter() {
        super(1);
    }

    @Override
    public final List<AppCountry> invoke(AppCountryConfig p1) {
        // Each call builds a new list in the configured order. If no country is enabled, the
        // result is an empty list, not null.
        List<AppCountry> list = new ArrayList<>();
        for (AppCountry country : p1.getCountries()) {
            if (country.isEnabled()) {
                list.add(country);
            }
        }
        return list;
    }
}

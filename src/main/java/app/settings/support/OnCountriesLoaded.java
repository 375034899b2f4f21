/*
 * Map step for the anonymous branch of SettingsPresenter.reloadAll: it unpacks the zipped pair of
 * legal config and country list and continues into loadCountries.
 */
package app.settings.support;

import app.settings.model.AppCountry;
import app.settings.model.LegalAndSettingsConfig;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

public final class OnCountriesLoaded extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final SettingsPresenter presenter;
    public final LifecycleOwner lifecycleOwner;

    public final void onCountriesLoaded(kotlin.Pair pair) {
        LegalAndSettingsConfig config = (LegalAndSettingsConfig) pair.component1();
        List<AppCountry> countries = (List<AppCountry>) pair.component2();
        // Session, rating groups and personalization profile go in as null because this branch
        // fetches only config and countries; buildItems reads the session only when loggedIn is
        // false.
        presenter.loadCountries(this.lifecycleOwner, null, config, null, countries, null);
    }

    @Override
    public Object invoke(Object value) {
        onCountriesLoaded((kotlin.Pair) value);
        return kotlin.Unit.INSTANCE;
    }

    public OnCountriesLoaded(SettingsPresenter presenter, LifecycleOwner lifecycleOwner) {
        super(1);
        this.presenter = presenter;
        this.lifecycleOwner = lifecycleOwner;
    }
}

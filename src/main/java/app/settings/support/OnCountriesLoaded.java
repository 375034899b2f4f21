package app.settings.support;

import app.settings.model.AppCountry;
import app.settings.model.LegalAndSettingsConfig;
import b.l.l_2;

import java.util.List;

/**
 * Result of the anonymous zip: the first value is the legal config and the second the countries,
 * matching the zip argument order.
 */
public final class OnCountriesLoaded extends i.f.b.l_2 implements i.f.a.b_2 {

    public final SettingsPresenter presenter;
    public final l_2 lifecycleOwner;

    public final void onCountriesLoaded(i.k_2 pair) {
        LegalAndSettingsConfig config = (LegalAndSettingsConfig) pair.a();
        List<AppCountry> countries = (List<AppCountry>) pair.b();
        // Session, rating groups and profile are null on this path, so the later stages must not
        // dereference them here.
        presenter.loadCountries(this.lifecycleOwner, null, config, null, countries, null);
    }

    @Override
    public Object invoke(Object value) {
        onCountriesLoaded((i.k_2) value);
        return i.x.a;
    }

    public OnCountriesLoaded(SettingsPresenter presenter, l_2 lifecycleOwner) {
        super(1);
        this.presenter = presenter;
        this.lifecycleOwner = lifecycleOwner;
    }
}

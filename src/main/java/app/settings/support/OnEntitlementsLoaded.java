/*
 * Map step on the profile future started by SettingsPresenter.loadCountries. The constructor
 * captures everything the reload has gathered so far (session, legal config, rating groups,
 * countries, personalization profile), since the future delivers only SessionPermissions. When
 * those arrive, it hands them all to refreshSettings, which decides whether a web-feed request is
 * needed before the list is built.
 */
package app.settings.support;

import app.account.model.SessionPermissions;
import app.account.model.WebSession;
import app.personalization.PersonalizationProfile;
import app.settings.model.LegalAndSettingsConfig;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

public final class OnEntitlementsLoaded extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final SettingsPresenter presenter;
    public final LifecycleOwner lifecycleOwner;
    public final WebSession session;
    public final LegalAndSettingsConfig config;
    /**
     * Holds the rating groups: loadCountries passes its ratingGroups here, and they reach
     * buildItems as that method's ratingGroups argument.
     */
    public final List mediaGroups;
    public final List countries;
    public final PersonalizationProfile profile;

    public final void onEntitlementsLoaded(SessionPermissions it) {
        presenter.refreshSettings(this.lifecycleOwner, this.session, this.config, it,
                this.mediaGroups, this.countries, this.profile);
    }

    @Override
    public Object invoke(Object value) {
        onEntitlementsLoaded((SessionPermissions) value);
        return kotlin.Unit.INSTANCE;
    }

    public OnEntitlementsLoaded(SettingsPresenter presenter,
                         LifecycleOwner lifecycleOwner, WebSession session, LegalAndSettingsConfig config,
                         List mediaGroups, List countries,
                         PersonalizationProfile profile) {
        super(1);
        this.presenter = presenter;
        this.lifecycleOwner = lifecycleOwner;
        this.session = session;
        this.config = config;
        this.mediaGroups = mediaGroups;
        this.countries = countries;
        this.profile = profile;
    }
}

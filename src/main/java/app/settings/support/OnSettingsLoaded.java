/*
 * Success step of the web-feed branch in SettingsPresenter.refreshSettings: it receives the opt-in
 * settings from the flat-mapped request and finishes the reload. The constructor captures the
 * values collected earlier in the chain, because the future delivers only the
 * FrequencyOptInSettings.
 */
package app.settings.support;

import app.account.model.SessionPermissions;
import app.account.model.WebSession;
import app.frequency.model.FrequencyOptInSettings;
import app.personalization.PersonalizationProfile;
import app.settings.model.LegalAndSettingsConfig;

import java.util.List;

public final class OnSettingsLoaded extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final SettingsPresenter presenter;
    public final WebSession session;
    public final LegalAndSettingsConfig config;
    public final SessionPermissions permissions;
    public final List mediaGroups;
    public final List countries;
    public final PersonalizationProfile profile;

    public final void onSettingsLoaded(FrequencyOptInSettings it) {
        // The loading flag is set to false before buildItems publishes the new list. The opt-in
        // settings passed on supply the enabled or disabled label of the web-feed tile.
        this.presenter.getLoadingState().set(false);
        presenter.buildItems(this.session, it, this.config,
                this.permissions, this.mediaGroups,
                this.countries, this.profile);
    }

    @Override
    public Object invoke(Object value) {
        onSettingsLoaded((FrequencyOptInSettings) value);
        return kotlin.Unit.INSTANCE;
    }

    public OnSettingsLoaded(SettingsPresenter presenter,
                     WebSession session, LegalAndSettingsConfig config,
                     SessionPermissions permissions, List mediaGroups,
                     List countries, PersonalizationProfile profile) {
        super(1);
        this.presenter = presenter;
        this.session = session;
        this.config = config;
        this.permissions = permissions;
        this.mediaGroups = mediaGroups;
        this.countries = countries;
        this.profile = profile;
    }
}

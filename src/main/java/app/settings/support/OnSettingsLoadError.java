/*
 * Error handler for the web-feed opt-in request in SettingsPresenter.refreshSettings. A failure
 * there does not abort the screen: it clears the loading flag and still builds the full item list
 * from the captured data. It passes null opt-in settings, so the web-feed tile appears without a
 * status label.
 */
package app.settings.support;

import app.account.model.SessionPermissions;
import app.account.model.WebSession;
import app.personalization.PersonalizationProfile;
import app.settings.model.LegalAndSettingsConfig;

import java.util.List;

public final class OnSettingsLoadError extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final SettingsPresenter presenter;
    public final WebSession session;
    public final LegalAndSettingsConfig config;
    public final SessionPermissions permissions;
    public final List mediaGroups;
    public final List countries;
    public final PersonalizationProfile profile;

    public final void onError(Throwable it) {
        this.presenter.getLoadingState().set(false);
        // The throwable is neither logged nor passed to presenter.onError here, unlike the other
        // error handlers; only the null second argument differs from OnSettingsLoaded.
        presenter.buildItems(this.session, null, this.config,
                this.permissions, this.mediaGroups,
                this.countries, this.profile);
    }

    @Override
    public Object invoke(Object value) {
        onError((Throwable) value);
        return kotlin.Unit.INSTANCE;
    }

    public OnSettingsLoadError(SettingsPresenter presenter,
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

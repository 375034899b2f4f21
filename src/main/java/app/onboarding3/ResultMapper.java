/*
 * Success handler for onboarding data. It splits the combined result into its three parts, in the
 * fixed order web session, legal and settings configuration, and permissions, and hands them to
 * the presenter's buildSteps. A result that is not a Triple of these types fails with a
 * ClassCastException inside invoke.
 */
package app.onboarding3;

import app.account.model.SessionPermissions;
import app.account.model.WebSession;
import app.settings.model.LegalAndSettingsConfig;

import kotlin.Triple;
import kotlin.Unit;

public final class ResultMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OnboardingPresenter presenter;

    public final void mapResult(Triple<WebSession, LegalAndSettingsConfig, SessionPermissions> result) {
        WebSession webSession = result.component1();
        LegalAndSettingsConfig legalAndSettingsConfig = result.component2();
        SessionPermissions permissions = result.component3();
        OnboardingPresenter.buildSteps(this.presenter, webSession, legalAndSettingsConfig, permissions);
    }

    @Override
    public Object invoke(Object result) {
        this.mapResult((Triple<WebSession, LegalAndSettingsConfig, SessionPermissions>)result);
        return Unit.INSTANCE;
    }

    public ResultMapper(OnboardingPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}

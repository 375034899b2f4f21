package app.onboarding3;

import app.account.model.SessionPermissions;
import app.account.model.WebSession;
import app.settings.model.LegalAndSettingsConfig;

import i.p;
import i.x;

/**
 * Unpacks the session, the legal-and-settings config and the permissions, in that order, and hands
 * them to the presenter to build the steps.
 */
public final class ResultMapper extends i.f.b.l_2 implements i.f.a.b_2 {
    public final OnboardingPresenter presenter;

    public final void mapResult(p<WebSession, LegalAndSettingsConfig, SessionPermissions> result) {
        WebSession webSession = result.a();
        LegalAndSettingsConfig legalAndSettingsConfig = result.b();
        SessionPermissions permissions = result.c();
        OnboardingPresenter.buildSteps(this.presenter, webSession, legalAndSettingsConfig, permissions);
    }

    @Override
    public Object invoke(Object result) {
        this.mapResult((p<WebSession, LegalAndSettingsConfig, SessionPermissions>)result);
        return x.a;
    }

    public ResultMapper(OnboardingPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}

package app.onboarding3;

import app.log.LogFacade;

import i.x;

public final class ErrorLogger extends i.f.b.l_2 implements i.f.a.b_2 {
    /**
     * Only logs. The error is not shown or passed on.
     */
    public final void logError(Throwable it) {
        LogFacade.error(it);
    }

    @Override
    public Object invoke(Object result) {
        this.logError((Throwable)result);
        return x.a;
    }

    public ErrorLogger(OnboardingMessageViewModel viewModel) {
        super(1);
    }
}

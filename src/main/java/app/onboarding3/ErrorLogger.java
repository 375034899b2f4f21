/*
 * Error handler for the onboarding message flow that only logs the throwable it receives and
 * returns Unit, so nothing else reacts to the failure.
 */
package app.onboarding3;

import app.log.LogFacade;

import kotlin.Unit;

public final class ErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final void logError(Throwable it) {
        LogFacade.error(it);
    }

    @Override
    public Object invoke(Object result) {
        this.logError((Throwable)result);
        return Unit.INSTANCE;
    }

    public ErrorLogger(OnboardingMessageViewModel viewModel) {
        super(1);
    }
}

/*
 * Failure callback for the entitlement load in loadRecommendation. It logs the throwable through
 * LogFacade, returns Unit and does not keep the presenter.
 */
package app.player.controller;

import app.log.LogFacade;

public final class LoadErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public LoadErrorHandler(BasePlayerPresenter presenter) {
        super(1);
    }

    public final void logError(Throwable th) {
        LogFacade.error(th);
    }

    @Override
    public Object invoke(Object obj) {
        logError((Throwable) obj);
        return kotlin.Unit.INSTANCE;
    }

}

/*
 * Failure callback for the watchlist check. It logs the throwable via LogFacade, leaves
 * visibilityFlag unchanged and ignores the presenter passed to its constructor.
 */
package app.player.controller;

import app.log.LogFacade;

public final class WatchlistCheckErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public WatchlistCheckErrorLogger(BasePlayerPresenter presenter) {
        super(1);
    }

    public final void logWatchlistError(Throwable th) {
        LogFacade.error(th);
    }

    @Override
    public Object invoke(Object obj) {
        logWatchlistError((Throwable) obj);
        return kotlin.Unit.INSTANCE;
    }

}

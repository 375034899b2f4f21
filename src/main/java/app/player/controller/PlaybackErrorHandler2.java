package app.player.controller;

import app.log.LogFacade;

/**
 * Failure callback for the watchlist check. It only logs, so the visibility flag keeps its last
 * value.
 */
public final class PlaybackErrorHandler2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public PlaybackErrorHandler2(BasePlayerPresenter presenter) {
        super(1);
    }

    public final void logPlaybackError(Throwable th) {
        LogFacade.error(th);
    }

    @Override
    public Object invoke(Object obj) {
        logPlaybackError((Throwable) obj);
        return kotlin.Unit.INSTANCE;
    }

}

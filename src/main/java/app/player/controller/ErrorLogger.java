/*
 * Error callback that only logs the throwable; the presenter and lifecycle owner passed to the
 * constructor are not kept.
 */
package app.player.controller;

public final class ErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public ErrorLogger(BasePlayerPresenter basePlayerPresenter, androidx.lifecycle.LifecycleOwner owner) {
        super(1);
    }

    public final void logError(Throwable th) {
        app.log.LogFacade.error(th);
    }

    @Override
    public Object invoke(Object o) {
        logError((Throwable) o);
        return kotlin.Unit.INSTANCE;
    }
}

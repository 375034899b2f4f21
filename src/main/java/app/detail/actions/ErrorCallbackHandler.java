/*
 * Adapts a no-argument continuation into a Throwable handler, so the same continuation can be
 * passed as an onError function. invoke returns Unit once logging and the continuation are done.
 */
package app.detail.actions;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Logs the given error, then invokes the callback.
 */
public final class ErrorCallbackHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    private final Function0<Unit> callback;

    public ErrorCallbackHandler(Function0<Unit> callback) {
        super(1);
        this.callback = callback;
    }


    public void logAndContinue(Throwable it) {
        LogFacade.error(it);
        // The continuation runs after logging for every error, and it never sees the throwable.
        callback.invoke();
    }

    @Override
    public Unit invoke(Throwable throwable) {
        logAndContinue(throwable);
        return Unit.INSTANCE;
    }
}

/*
 * Logs a throwable and does nothing else. INSTANCE is a shared stateless instance, used as the
 * error callback of the request started in LoadingStateHandler.
 */
package app.home.menu;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorLogger extends Lambda implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public ErrorLogger() {
        super(1);
    }

    public final void logError(Throwable th) {
        LogFacade.error(th);
    }

    @Override
    public final Object invoke(Object obj) {
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }
}

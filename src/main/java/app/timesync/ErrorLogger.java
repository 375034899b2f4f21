/*
 * Error callback for TimeManager.requestTime. It hands the throwable to LogFacade.error and
 * returns Unit. The TimeManager argument is accepted but not kept.
 */
package app.timesync;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorLogger extends Lambda implements Function1 {
    public ErrorLogger(TimeManager timeManager) {
        super(1);
    }

    public final void logError(Throwable it) {
        LogFacade.error(it);
    }

    @Override
    public Object invoke(Object obj) {
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }
}

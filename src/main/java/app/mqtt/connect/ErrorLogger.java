/*
 * Failure callback for the profile reload started by StateChangeHandler; it only logs the
 * Throwable through LogFacade and returns Unit.
 */
package app.mqtt.connect;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorLogger extends Lambda implements Function1 {
    public final void logError(Throwable error) {
        LogFacade.error(error);
    }

    @Override
    public Object invoke(Object o) {
        logError((Throwable) o);
        return Unit.INSTANCE;
    }

    public ErrorLogger(StateChangeHandler owner) {
        super(1);
    }
}

/*
 * Error callback of the profile fetch in BootstrapFlowViewModel.changeRegion; invoke casts its
 * argument to Throwable, logs it through LogFacade and returns Unit.
 */
package c.i.a.a.h.J.flow;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorLogger extends Lambda implements Function1 {

    public final void logError(Throwable th) {
        LogFacade.error(th);
    }

    @Override
    public Object invoke(Object o) {
        logError((Throwable) o);
        return Unit.INSTANCE;
    }

    public ErrorLogger(BootstrapFlowViewModel bootstrapFlowViewModel) {
        super(1);
    }
}

/*
 * Error callback for the detail view model. It hands each Throwable to LogFacade.error and returns
 * Unit; the view model passed to the constructor is not kept.
 */
package app.frequency.rotation;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorReporter extends Lambda implements Function1 {
    public ErrorReporter(DetailViewModel detailViewModel) {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        reportError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void reportError(Throwable error) {
        LogFacade.error(error);
    }
}

/*
 * Error handler for the recording-state pipeline set up in ProgramTimeline.bindLifecycle: each
 * Throwable goes to LogFacade.error, and the result is Unit, so nothing is rethrown.
 */
package app.epg.channels.ui;

import app.log.LogFacade;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorLogger
        extends Lambda
        implements Function1 {

    public final void onError(Throwable it) {
        LogFacade.error(it);
    }

    @Override
    public Object invoke(Object value) {
        onError((Throwable) value);
        return Unit.INSTANCE;
    }

    public ErrorLogger(ProgramTimeline outer) {
        super(1);
    }
}

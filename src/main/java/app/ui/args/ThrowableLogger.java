/*
 * Function1 that casts its argument to Throwable, passes it to LogFacade.error and returns Unit; a
 * non-Throwable argument throws ClassCastException before anything is logged.
 */
package app.ui.args;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThrowableLogger extends Lambda implements Function1 {

    public final void logError(final Throwable t) {
        app.log.LogFacade.error(t);
    }

    @Override
    public Object invoke(final Object t) {
        logError((Throwable) t);
        return Unit.INSTANCE;
    }

    public ThrowableLogger(final VodOptionsFragment fragment) {
        super(1);
    }

}

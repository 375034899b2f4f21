/*
 * A one-argument Kotlin function that passes each Throwable it receives to LogFacade.error and
 * returns Unit; invoke casts its argument to Throwable first.
 */
package app.base2;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThrowableLogger extends Lambda implements Function1 {

    public final void logError(Throwable error) {
        LogFacade.error(error);
    }

    @Override
    public Object invoke(Object p1) {
        this.logError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public ThrowableLogger(BaseApplication invoker) {
        super(1);
    }
}

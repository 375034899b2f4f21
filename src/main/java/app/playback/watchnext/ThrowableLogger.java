/*
 * Logs each throwable it is given through LogFacade.error. The WatchNextSync passed to the
 * constructor is not stored.
 */
package app.playback.watchnext;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThrowableLogger extends Lambda implements Function1 {
    public final void log(Throwable t) {
        LogFacade.error(t);
    }

    @Override
    public Object invoke(Object o) {
        log((Throwable) o);
        // The function must return a value, so Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }

    public ThrowableLogger(WatchNextSync watchNextSync) {
        super(1);
    }
}

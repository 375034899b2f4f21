/*
 * Error callback exposed as one shared INSTANCE that only logs the throwable through
 * LogFacade.error. It holds no state, so a single instance is enough for all callers.
 */
package app.vod.player;

import app.log.LogFacade;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThrowableLoggerSingleton extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final ThrowableLoggerSingleton INSTANCE = new ThrowableLoggerSingleton();

    public ThrowableLoggerSingleton() {
        super(1);
    }

    @Override
    public Unit invoke(Throwable th) {
        logError(th);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable th) {
        LogFacade.error(th);
    }
}

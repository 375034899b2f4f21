/*
 * Stateless error callback that passes every throwable to LogFacade.error and does nothing else.
 * The shared INSTANCE can serve every caller that needs a logging-only handler.
 */
package app.vod.player;

import app.log.LogFacade;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThrowableLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    public ThrowableLogger() {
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

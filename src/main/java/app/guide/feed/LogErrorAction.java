/*
 * Stateless error callback that writes each throwable to the log facade. It captures nothing, so
 * the shared INSTANCE can serve every caller.
 */
package app.guide.feed;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LogErrorAction extends Lambda implements Function1 {
    public static final LogErrorAction INSTANCE = new LogErrorAction();

    public LogErrorAction() {
        super(1);
    }

    public final void logError(Throwable th) {
        LogFacade.error(th);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }
}

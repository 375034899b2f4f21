/*
 * Error callback whose constructor takes a SubtitleLoader but keeps no reference to it; invoking
 * it only logs the throwable through LogFacade and returns Unit.
 */
package app.channels.lastwatched;

import app.log.LogFacade;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadErrorLogHandler extends Lambda implements Function1 {
    public LoadErrorLogHandler(SubtitleLoader subtitleLoader) {
        super(1);
    }

    public final void invoke(Throwable th) {
        LogFacade.error(th);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }
}

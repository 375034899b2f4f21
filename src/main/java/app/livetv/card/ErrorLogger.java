package app.livetv.card;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorLogger extends Lambda implements Function1 {
    public ErrorLogger(WatchingViewModel viewModel) {
        super(1);
    }

    /**
     * Only logs; the error is not rethrown, so the caller's stream keeps going.
     */
    public final void logError(Throwable throwable) {
        LogFacade.error(throwable);
    }

    @Override
    public Object invoke(Object throwable) {
        logError((Throwable) throwable);
        return Unit.INSTANCE;
    }
}

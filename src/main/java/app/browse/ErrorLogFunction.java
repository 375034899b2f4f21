/*
 * Kotlin one-argument function object that casts its argument to a Throwable, passes it to
 * LogFacade.error and returns Unit.
 */
package app.browse;

import app.log.LogFacade;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorLogFunction extends Lambda implements Function1 {
    public ErrorLogFunction(BrowseController controller) {
        super(1);
    }

    public final void onError(Throwable error) {
        LogFacade.error(error);
    }

    @Override
    public Object invoke(Object error) {
        this.onError((Throwable) error);
        return Unit.INSTANCE;
    }
}

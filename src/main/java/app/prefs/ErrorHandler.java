/*
 * A one-argument Kotlin function that logs the Throwable it receives through LogFacade.error and
 * returns Unit. invoke casts its argument to Throwable, so any other type throws
 * ClassCastException.
 */
package app.prefs;

import app.log.LogFacade;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ErrorHandler extends Lambda implements Function1 {
    public final void reportError(Throwable t) {
        LogFacade.error(t);
    }


    @Override
    public Object invoke(Object throwable) {
        this.reportError((Throwable)throwable);
        return Unit.INSTANCE;
    }

    public ErrorHandler(SecurePreferences preferences) {
        super(1);
    }
}

/*
 * Error callback that casts its argument to Throwable, hands it to LogFacade.error and returns
 * Unit; the fragment argument is not kept.
 */
package app.language.ui;

import app.log.LogFacade;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ThrowableLogAction extends Lambda implements kotlin.jvm.functions.Function1 {
    public final void onError(Throwable th) {
        LogFacade.error(th);
    }

    @Override
    public Object invoke(Object th) {
        onError((Throwable) th);
        return Unit.INSTANCE;
    }

    public ThrowableLogAction(BasePlayerFragment basePlayerFragment) {
        super(1);
    }
}

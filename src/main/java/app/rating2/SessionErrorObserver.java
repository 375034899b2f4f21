/*
 * Callback for a failed session load that passes the Throwable to the controller's handleError;
 * unlike the channels error callback, it sends nothing to the tracking manager.
 */
package app.rating2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SessionErrorObserver extends Lambda implements Function1 {
    public final RatingController controller;

    public SessionErrorObserver(RatingController owner) {
        super(1);
        controller = owner;
    }

    public final void onSessionError(Throwable throwable) {
        controller.handleError(throwable);
    }

    @Override
    public Object invoke(Object arg) {
        onSessionError((Throwable) arg);
        return Unit.INSTANCE;
    }
}

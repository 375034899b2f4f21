/*
 * Kotlin one-argument callback for a failed channels request: invoke casts its argument to
 * Throwable and passes it first to the controller's handleError, then to the tracking manager's
 * sendError under the label "Channels request".
 */
package app.rating2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelsErrorObserver extends Lambda implements Function1 {
    public final RatingController controller;

    public ChannelsErrorObserver(RatingController owner) {
        super(1);
        controller = owner;
    }

    public final void onChannelsError(Throwable throwable) {
        controller.handleError(throwable);
        controller.getTrackingManager().sendError("Channels request", throwable);
    }

    @Override
    public Object invoke(Object o) {
        onChannelsError((Throwable) o);
        return Unit.INSTANCE;
    }
}

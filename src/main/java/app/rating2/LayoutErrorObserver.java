/*
 * Callback for a failed layout load: it logs the Throwable through LogFacade.error and then
 * reports the "Layout" label with the stored start time and the current time to countFailure.
 */
package app.rating2;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LayoutErrorObserver extends Lambda implements Function1 {
    /**
     * Captured when the request began, in epoch milliseconds.
     */
    public final long startTime;
    public final RatingController controller;

    public LayoutErrorObserver(RatingController owner, long startTime_) {
        super(1);
        controller = owner;
        startTime = startTime_;
    }

    public final void onLayoutError(Throwable throwable) {
        LogFacade.error(throwable);
        controller.countFailure("Layout", startTime, System.currentTimeMillis());
    }

    @Override
    public Object invoke(Object o) {
        onLayoutError((Throwable) o);
        return Unit.INSTANCE;
    }
}

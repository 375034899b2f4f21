/*
 * A one-argument Kotlin function that records each string it receives as the crash key "x" on the
 * BaseApplication it was built with; invoke casts its argument to String, so any other type throws
 * ClassCastException, and returns Unit.
 */
package app.base2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EventLogger extends Lambda implements Function1 {

    public final BaseApplication eventTracker;

    public final void trackEvent(String event) {
        eventTracker.setCrashKey("x", event);
    }

    @Override
    public Object invoke(Object p1) {
        this.trackEvent((String) p1);
        return Unit.INSTANCE;
    }

    public EventLogger(BaseApplication eventTracker) {
        super(1);
        this.eventTracker = eventTracker;
    }
}

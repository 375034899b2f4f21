/*
 * Success callback for requestTime that recomputes TimeManager's clock offset from a fetched
 * TimeInfo.
 */
package app.timesync;

import app.timeinfo.TimeInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OffsetUpdater extends Lambda implements Function1 {
    public final TimeManager timeManager;

    public OffsetUpdater(TimeManager timeManager) {
        super(1);
        this.timeManager = timeManager;
    }

    public final void applyServerTime(TimeInfo it) {
        // Example: a server timestamp of 1,000,500 against a local clock of 1,000,000 stores 500,
        // which nowMillis later adds back.
        TimeManager.setOffsetMillis(this.timeManager, it.getTimestamp() - System.currentTimeMillis());
    }

    @Override
    public Object invoke(Object obj) {
        applyServerTime((TimeInfo) obj);
        return Unit.INSTANCE;
    }
}

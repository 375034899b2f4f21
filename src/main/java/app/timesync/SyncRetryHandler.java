/*
 * Error branch of syncTimeForLifecycle. When loading settings fails, it logs the error and still
 * fetches server time, so the caller's onComplete runs once TimeSyncCallback handles the response.
 */
package app.timesync;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SyncRetryHandler extends Lambda implements Function1 {
    public final TimeManager timeManager;
    public final String timeKey;
    public final Function0 onComplete;

    public SyncRetryHandler(TimeManager timeManager, String timeKey, Function0 onComplete) {
        super(1);
        this.timeManager = timeManager;
        this.timeKey = timeKey;
        this.onComplete = onComplete;
    }

    public final void retrySync(Throwable it) {
        LogFacade.error(it);
        // The time zone is not updated on this path, so it keeps its earlier value. If it is still
        // null, createCalendar uses the device default.
        TimeManager.syncTimeWithCallback(this.timeManager, this.timeKey, this.onComplete);
    }

    @Override
    public Object invoke(Object obj) {
        retrySync((Throwable) obj);
        return Unit.INSTANCE;
    }
}

/*
 * Success branch of syncTimeForLifecycle. It stores the time zone from the loaded Settings and
 * only then starts the server time fetch, so the zone is set before onComplete runs.
 */
package app.timesync;

import app.settings.model.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.TimeZone;

public final class TimeZoneApplier extends Lambda implements Function1 {
    public final TimeManager timeManager;
    public final String timeKey;
    public final Function0 onComplete;

    public TimeZoneApplier(TimeManager timeManager, String timeKey, Function0 onComplete) {
        super(1);
        this.timeManager = timeManager;
        this.timeKey = timeKey;
        this.onComplete = onComplete;
    }

    public final void applyTimeZone(Settings it) {
        // An unrecognised zone ID yields GMT through TimeZone.getTimeZone.
        TimeManager.setTimeZone(this.timeManager, TimeZone.getTimeZone(it.getTimezone()));
        TimeManager.syncTimeWithCallback(this.timeManager, this.timeKey, this.onComplete);
    }

    @Override
    public Object invoke(Object obj) {
        applyTimeZone((Settings) obj);
        return Unit.INSTANCE;
    }
}

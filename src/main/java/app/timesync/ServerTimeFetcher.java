/*
 * flatMap step of TimeManager.requestTime. From the loaded Settings it first stores the time zone
 * on the TimeManager. It then starts the time request for timeKey and wraps the call in an
 * ObservableFuture of TimeInfo, whose success and error go to the handlers chained after it.
 */
package app.timesync;

import app.observable.ObservableFuture;
import app.retrofit.RetrofitFutures;
import app.settings.model.Settings;
import app.timeinfo.TimeInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.TimeZone;

public final class ServerTimeFetcher extends Lambda<ObservableFuture<TimeInfo>> implements Function1<Settings, ObservableFuture<TimeInfo>> {
    public final TimeManager timeManager;
    public final String timeKey;

    public ServerTimeFetcher(TimeManager timeManager, String timeKey) {
        super(1);
        this.timeManager = timeManager;
        this.timeKey = timeKey;
    }

    @Override
    public final ObservableFuture<TimeInfo> invoke(Settings settings) {
        // TimeZone.getTimeZone returns GMT for an unrecognised ID, so a bad setting silently gives
        // GMT rather than failing.
        TimeManager.setTimeZone(this.timeManager, TimeZone.getTimeZone(settings.getTimezone()));
        return RetrofitFutures.createFuture(TimeManager.getTimeService(this.timeManager).getTime(this.timeKey), TimeInfo.class, false, null, null, 12, null);
    }
}

/*
 * Retrofit callback that ends a fetchServerTime request. A response with a body sets TimeManager's
 * offset to the server timestamp minus device time. A missing body or a failed call is logged and
 * leaves the offset as it was. onComplete runs once in every branch, after any offset update, so
 * code inside it already sees the synced time.
 */
package app.timesync;

import app.format.Logger;
import app.log.LogFacade;
import app.timeinfo.TimeInfo;

import kotlin.Pair;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TimeSyncCallback implements Callback<TimeInfo> {

    public final TimeManager timeManager;
    public final Function0<Unit> onComplete;

    public TimeSyncCallback(TimeManager timeManager, Function0<Unit> onComplete) {
        this.timeManager = timeManager;
        this.onComplete = onComplete;
    }

    @Override
    public void onResponse(Call<TimeInfo> call, Response<TimeInfo> response) {
        // Retrofit gives a null body for non-successful HTTP responses, so error statuses also
        // take the logging branch.
        TimeInfo info = response != null ? response.body() : null;
        if (info == null) {
            Object[] objArr = new Object[0];
            Logger logger = Logger.INSTANCE;
            String tag = TimeSyncCallback.class.getSimpleName();
            // The formatted debug line is built only when the Logger has logging enabled.
            if (logger.getLogEnabled()) {
                Pair split = logger.extractThrowable(objArr);
                logger.logChunked(3, tag, logger.withThreadName(logger.formatPlaceholders("Failed to get time, not in body!", split != null ? (Object[]) split.component2() : null)),
                        split != null ? (Throwable) split.component1() : null);
            }
            // Reports the HTTP status code, or null when the response itself is null.
            LogFacade.debug("Time service failure (" + (response != null ? Integer.valueOf(response.code()) : null) + ')');
        } else {
            TimeManager timeManager = this.timeManager;
            TimeManager.setOffsetMillis(timeManager, info.getTimestamp() - System.currentTimeMillis());
        }
        // This call sits outside the if/else so completion is signalled whether or not a body
        // arrived.
        this.onComplete.invoke();
    }

    @Override
    public void onFailure(Call<TimeInfo> call, Throwable error) {
        // Network or conversion failures end here; the offset stays as it was.
        LogFacade.error(error);
        this.onComplete.invoke();
    }
}

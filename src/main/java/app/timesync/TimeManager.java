/*
 * Supplies app time as the device clock plus a server-derived offset, shown in the time zone from
 * settings. syncTimeForLifecycle resets the offset and loads settings. TimeZoneApplier, or
 * SyncRetryHandler on failure, then calls fetchServerTime, and TimeSyncCallback stores the new
 * offset before running onComplete. requestTime refreshes the offset through a flatMap chain
 * without a completion callback. The static accessors let those helper callbacks read and write
 * the shared offsetMillis, timeZone and timeService.
 */
package app.timesync;

import app.jalreto.SettingsCache;
import app.entitlement2.EntitlementChecker;
import app.observable.Markers;

import androidx.lifecycle.LifecycleOwner;

import com.ralrevex.horizongo.core.webservice.TimeService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Calendar;
import java.util.TimeZone;

public final class TimeManager implements TimeProvider {
    public final SettingsCache client;
    public final TimeService timeService;

    // difference between server time and local device time
    public long offsetMillis;
    /**
     * Null until settings supply a zone; createCalendar then falls back to the device default
     * zone.
     */
    public TimeZone timeZone;

    public TimeManager(TimeService timeService, SettingsCache client) {
        this.timeService = timeService;
        this.client = client;

        // Constructing a TimeManager makes it the clock used by EntitlementChecker.INSTANCE.
        EntitlementChecker.INSTANCE.setClock(this);
    }

    /**
     * The calendar comes back at the device's current instant; callers overwrite the time.
     */
    public final Calendar createCalendar() {
        Calendar calendar;
        if (this.timeZone == null) {
            calendar = Calendar.getInstance();
        } else {
            TimeZone timeZone = this.timeZone;
            calendar = Calendar.getInstance(timeZone);
        }
        return calendar;
    }

    public static final TimeService getTimeService(TimeManager timeManager) {
        return timeManager.timeService;
    }

    public static final void setOffsetMillis(TimeManager timeManager, long offsetMillis) {
        timeManager.offsetMillis = offsetMillis;
    }

    public final void syncTimeForLifecycle(LifecycleOwner lifecycle, String timeKey, Function0<Unit> onComplete) {
        // Resetting first means nowMillis returns plain device time until the server answers. If
        // no key is given, onComplete runs at once with a zero offset.
        this.offsetMillis = 0;

        if ((timeKey == null)) {
            onComplete.invoke();
        } else {
            this.client.getSettings()
                    .onSuccess(new TimeZoneApplier(this, timeKey, onComplete))
                    .onError(new SyncRetryHandler(this, timeKey, onComplete))
                    .subscribe(lifecycle);
        }
    }

    public static final void syncTimeWithCallback(TimeManager timeManager, String timeKey, Function0 onComplete) {
        timeManager.fetchServerTime(timeKey, onComplete);
    }

    public final void fetchServerTime(String timeKey, Function0<Unit> onComplete) {
        // Retrofit's enqueue runs asynchronously, and TimeSyncCallback invokes onComplete on both
        // success and failure.
        this.timeService.getTime(timeKey)
                .enqueue(new TimeSyncCallback(this, onComplete));
    }

    public static final void setTimeZone(TimeManager timeManager, TimeZone timeZone) {
        timeManager.timeZone = timeZone;
    }


    @Override
    public boolean isWithinRange(Long startTimeMillis, Long endTimeMillis) {
        // True only when compareWithNow returns 0.
        return TimeProvider.TimeProviderDefaults.isWithinRange(this, startTimeMillis, endTimeMillis);
    }

    @Override
    public Calendar currentCalendar() {
        Calendar currentCalendar = createCalendar();
        currentCalendar.setTimeInMillis(System.currentTimeMillis() + this.offsetMillis);
        return currentCalendar;
    }

    // -1: unknown bounds or already ended, 1: not started yet, 0: running now
    @Override
    public int compareWithNow(Long startTimeMillis, Long endTimeMillis) {
        int result = -1;

        if (startTimeMillis != null && endTimeMillis != null) {
            long nowMillis = System.currentTimeMillis() + this.offsetMillis;

            // Both bounds are inclusive. With start 100 and end 200, now 200 gives 0, now 201
            // gives -1 and now 99 gives 1.
            if (nowMillis <= endTimeMillis) {
                if (nowMillis < startTimeMillis) {
                    result = 1;
                } else {
                    result = 0;
                }
            }
        }

        return result;
    }

    @Override
    public long nowMillis() {
        return System.currentTimeMillis() + this.offsetMillis;
    }

    @Override
    public Calendar calendarAt(long timeMillis) {
        Calendar calendar = createCalendar();
        // The given millis are used as they are, without adding offsetMillis; only the zone is
        // applied.
        calendar.setTimeInMillis(timeMillis);

        return calendar;
    }

    @Override
    public void requestTime(String timeKey) {
        // Unlike syncTimeForLifecycle, this keeps the current offset until a new one arrives and
        // reports no completion. Failures only reach ErrorLogger and leave offsetMillis unchanged.
        this.client.getSettings()
                .flatMap(new ServerTimeFetcher(this, timeKey))
                .onSuccess(new OffsetUpdater(this))
                .onError(new ErrorLogger(this))
                .subscribe(Markers.defaultLifecycle());
    }
}

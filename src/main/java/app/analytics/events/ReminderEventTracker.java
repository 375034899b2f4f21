/*
 * Reports a newly set reminder as a "reminder.set" event whose "reminder.period" is the given
 * millisecond delay in whole seconds.
 */
package app.analytics.events;

import app.analytics.PlaybackEvent;
import app.callback.dispatch.CallbackDispatcher;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class ReminderEventTracker implements ReminderEvents {

    public final CallbackDispatcher sink;

    public ReminderEventTracker(CallbackDispatcher sink) {
        this.sink = sink;
    }

    @Override
    public void sendReminderSet(long timeToFire) {
        // The conversion truncates, so 90500 ms is sent as "90", and anything under 1000 ms is
        // sent as "0".
        HashMap<String, String> params = MapsKt.hashMapOf(TuplesKt.to("reminder.period",
                String.valueOf(TimeUnit.MILLISECONDS.toSeconds(timeToFire))));
        sink.dispatch(new PlaybackEvent("reminder.set", params));
    }
}

/*
 * Maps each settings value to a request for the recording summary, starting the configured number
 * of hours before now.
 */
package app.epg.channels.ui;

import app.model.recording.RecordingStateList;
import app.observable.ObservableFuture;
import app.settings.model.Settings;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LookbackLoader extends Lambda<ObservableFuture<RecordingStateList>>
        implements Function1<Settings, ObservableFuture<RecordingStateList>> {

    public final ProgramTimeline owner;

    @Override
    public final ObservableFuture<RecordingStateList> invoke(Settings it) {
        // Records the settings so fillItem can read the future-replay flag.
        ProgramTimeline.setCurrentFilter(owner, it);
        // Example: 24 hours backward gives nowMillis minus 86,400,000 ms, computed in long.
        return ProgramTimeline.getScheduleSource(owner).getSummary(
                ProgramTimeline.getClock(owner).calendarAt(ProgramTimeline.getClock(owner).nowMillis() - it.getEpgHoursBackward() * 3_600_000L));
    }
    public LookbackLoader(ProgramTimeline outer) {
        super(1);
        owner = outer;
    }
}

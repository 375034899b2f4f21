/*
 * Turns a listing and its channel into a start offset. The offset is the first station's recording
 * padding in milliseconds, plus the gap between the scheduled and actual start when both are
 * known. A channel without schedules, without a first schedule or without a station yields 0.
 */
package media.playout.resolve;

import app.drm.status.Listing;
import app.guide.model.Channel;
import app.guide.model.Station;
import app.guide.model.StationSchedule;
import app.observable.ObservableFuture;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class StartPositionMapper extends Lambda<ObservableFuture<? extends Long>> implements Function1<Pair<? extends Listing, ? extends Channel>, ObservableFuture<? extends Long>> {
    public static final StartPositionMapper INSTANCE = new StartPositionMapper();

    public StartPositionMapper() {
        super(1);
    }

    public final ObservableFuture<Long> invoke(Pair<? extends Listing, ? extends Channel> pair) {
        Listing listing = pair.getFirst();
        Channel broadcast = pair.getSecond();
        List<StationSchedule> stationSchedules = broadcast.getStationSchedules();
        long j = 0;
        if (stationSchedules != null) {
            StationSchedule schedule = CollectionsKt.firstOrNull(stationSchedules);
            if (schedule != null) {
                Station station = schedule.getStation();
                if (station != null) {
                    Float recordingPadding = station.getRecordingPadding();
                    // padding is given in seconds
                    long longValue = (recordingPadding != null ? (long) recordingPadding.floatValue() : j) * 1000L;
                    Long startTime = listing.getStartTime();
                    // Example: padding 30000, start time 1000 and actual start 400 give 30000 +
                    // 1000 - 400 = 30600. If either time is null, the padding alone is returned.
                    return ObservableFuture.Companion.of(Long.valueOf(startTime != null && listing.getActualStartTime() != null ? longValue + startTime.longValue() - listing.getActualStartTime().longValue() : longValue));
                }
            }
        }
        return ObservableFuture.Companion.of(Long.valueOf(0L));
    }
}

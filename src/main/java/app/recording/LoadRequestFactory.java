/*
 * Plans a recording for a channel and then loads the storage quota. From a (channel, settings)
 * pair it works out three values: the retention days to send, the service id of the channel's
 * first station, and the current recording's listing id. It calls planRecording with these and the
 * isFirstPage flag, then chains ListLoader so the returned future yields the quota.
 */
package app.recording;

import app.guide.model.Channel;
import app.guide.model.Station;
import app.guide.model.StationSchedule;
import app.model.recording.StorageQuota;
import app.observable.ObservableFuture;
import app.settings.model.Settings;
import app.recording2.RecordingsRepository;
import app.drm.status.Listing;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class LoadRequestFactory extends Lambda implements Function1 {
    public final RecordingManager owner;
    /**
     * When not null, this overrides the settings' default retention choice; a true value means no
     * retention days are sent.
     */
    public final Boolean allowCache;
    public final boolean isFirstPage;

    public final ObservableFuture<StorageQuota> invoke(Pair<Channel, Settings> pair) {
        Channel channel = pair.component1();
        Settings settings2 = pair.component2();
        Boolean bool = this.allowCache;
        if (bool == null) {
            bool = settings2.getRecordingRetentionDefaultChoice();
        }
        Long l;
        // A null choice counts as false. Example: with allowCache null, a default choice of false
        // and 30 retention days, 30 is sent; a true choice sends null.
        if (bool != null ? bool.booleanValue() : false) {
            l = null;
        } else {
            l = settings2.getRecordingRetentionDays();
        }
        // Non-positive day counts are sent as null: 0 or -1 becomes null, while 7 stays 7.
        if (l != null && l <= 0L) {
            l = null;
        }
        RecordingsRepository recordingApi = RecordingManager.getRecordingApi(this.owner);
        List<StationSchedule> stationSchedules = channel.getStationSchedules();
        String listingId = "";
        StationSchedule stationSchedule;
        Station station;
        String serviceId;
        // Any missing link on the way from the schedules to the first station's service id,
        // including an empty schedule list, falls back to an empty service id.
        if (stationSchedules == null || (stationSchedule = CollectionsKt.firstOrNull(stationSchedules)) == null || (station = stationSchedule.getStation()) == null || (serviceId = station.getServiceId()) == null) {
            serviceId = "";
        }
        Listing currentRecording = RecordingManager.getCurrentRecording(this.owner);
        // With no current recording or no listing id, the empty listing id set above is sent.
        if (currentRecording != null) {
            String currentListingId = currentRecording.getListingId();
            if (currentListingId != null) {
                listingId = currentListingId;
            }
        }
        return recordingApi.planRecording(serviceId, listingId, this.isFirstPage, l).flatMap(new ListLoader(this));
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((Pair) obj);
    }

    public LoadRequestFactory(RecordingManager recordingManager, Boolean allowCache, boolean isFirstPage) {
        super(1);
        this.owner = recordingManager;
        this.allowCache = allowCache;
        this.isFirstPage = isFirstPage;
    }
}

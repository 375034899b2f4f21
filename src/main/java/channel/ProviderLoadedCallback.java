/*
 * Applies a looked-up channel to the channel view model. Title, description, station id and logos
 * all come from the station of its first schedule.
 */
package channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.guide.model.Channel;
import app.guide.model.StationSchedule;
import app.guide.model.Station;

import java.util.List;

public final class ProviderLoadedCallback extends Lambda implements Function1 {
    public final ChannelViewModel this$0;

    public ProviderLoadedCallback(ChannelViewModel channelViewModel) {
        super(1);
        this.this$0 = channelViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        onProviderLoaded((Channel) obj);
        return Unit.INSTANCE;
    }

    public final void onProviderLoaded(Channel channel) {
        // With null or empty schedules, or a null station, only the loading flag changes, so the
        // earlier title and logos stay.
        List<StationSchedule> stationSchedules = channel.getStationSchedules();
        if (stationSchedules != null) {
            StationSchedule stationSchedule = kotlin.collections.CollectionsKt.firstOrNull(stationSchedules);
            if (stationSchedule != null) {
                Station station = stationSchedule.getStation();
                if (station != null) {
                    this.this$0.getTitle().set(station.getTitle());
                    this.this$0.getSubtitle().set(station.getDescription());
                    this.this$0.setCurrentId(station.getStationId());
                    // setLogos keeps the previous logo when the station has no images.
                    ChannelViewModel.updateLogos(this.this$0, station.getImages());
                }
            }
        }
        this.this$0.getLoading().set(false);
    }
}

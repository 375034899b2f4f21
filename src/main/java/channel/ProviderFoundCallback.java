/*
 * Searches the channel guide for the channel that carries a given provider, then puts that
 * provider's station logos and station id on the channel view model. The first pass finds the
 * first channel with a station schedule for the provider id. The second pass re-scans that
 * channel's schedules with the same test to get the station. If no channel matches,
 * NoSuchElementException is thrown before loading is turned off.
 */
package channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import app.guide.model.Station;
import app.guide.model.StationSchedule;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ProviderFoundCallback extends Lambda implements Function1 {
    public final ChannelViewModel this$0;
    public final String $providerId;

    public ProviderFoundCallback(ChannelViewModel channelViewModel, String providerId) {
        super(1);
        this.this$0 = channelViewModel;
        this.$providerId = providerId;
    }

    @Override
    public Object invoke(Object obj) {
        onProviderFound((ChannelGuide) obj);
        return Unit.INSTANCE;
    }

    public final void onProviderFound(ChannelGuide channelGuide) {
        // A guide with a null channel list skips both passes, so only loading is turned off.
        Iterable channels = channelGuide.getChannels();
        Channel channel = null;
        if (channels != null) {
            Iterator it = channels.iterator();
            StationSchedule stationSchedule;
            // First channel whose schedules contain the provider; throws when a search finds nothing
            do {
                // Channels whose schedule list is null or lacks the provider are skipped, and
                // the search goes on with the channels after them.
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                channel = (Channel) it.next();
                Iterable stationSchedules = channel.getStationSchedules();
                if (stationSchedules != null) {
                    Iterator it2 = stationSchedules.iterator();
                    do {
                        if (!it2.hasNext()) {
                            stationSchedule = null;
                            break;
                        }
                        stationSchedule = (StationSchedule) it2.next();
                    } while (!Intrinsics.areEqual(stationSchedule.getStation().getProviderId(), this.$providerId));
                } else {
                    stationSchedule = null;
                }
            } while (stationSchedule == null);
        }
        // channel is non-null exactly when the guide had a channel list, because the first pass
        // either finds a channel or throws.
        if (channel != null) {
            Iterable stationSchedules = channel.getStationSchedules();
            if (stationSchedules != null) {
                Iterator it = stationSchedules.iterator();
                StationSchedule stationSchedule;
                // This repeats the first pass's test on the schedules of the channel already
                // matched.
                do {
                    if (!it.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    stationSchedule = (StationSchedule) it.next();
                } while (!Intrinsics.areEqual(stationSchedule.getStation().getProviderId(), this.$providerId));
                if (stationSchedule != null) {
                    Station station = stationSchedule.getStation();
                    if (station != null) {
                        // The logos come from the station's images; setLogos keeps the old logo
                        // when that list is null or empty.
                        ChannelViewModel.updateLogos(this.this$0, station.getImages());
                        this.this$0.setCurrentId(station.getStationId());
                    }
                }
            }
        }
        // This is reached only when no exception was thrown above, including the case of a null
        // channel list.
        this.this$0.getLoading().set(false);
    }
}

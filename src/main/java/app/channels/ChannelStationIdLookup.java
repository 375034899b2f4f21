/*
 * Resolves a station id to the channel that schedules it. Channels are scanned in guide order, and
 * each channel's station schedules in their own order. The first schedule whose station id equals
 * the wanted one selects its channel. No match, or a null channel list, yields a future failed
 * with an IllegalStateException.
 */
package app.channels;

import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import app.guide.model.StationSchedule;
import app.observable.ObservableFuture;
import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import java.util.Iterator;

public final class ChannelStationIdLookup extends kotlin.jvm.internal.Lambda<ObservableFuture<Channel>> implements kotlin.jvm.functions.Function1<ChannelGuide, ObservableFuture<Channel>> {
    public final String stationId;

    public ChannelStationIdLookup(String stationId) {
        super(1);
        this.stationId = stationId;
    }

    @Override
    public final ObservableFuture<Channel> invoke(ChannelGuide channelGuide) {
        ObservableFuture observableFuture;
        Object match = null;
        Iterable channels = channelGuide.getChannels();
        if (channels != null) {
            // Picks the first channel that has a schedule for the requested station
            for (Object next : channels) {
                Iterable stationSchedules = ((Channel) next).getStationSchedules();
                StationSchedule stationSchedule = null;
                // A channel whose schedule list is null is skipped without error.
                if (stationSchedules != null) {
                    Iterator scheduleIterator = stationSchedules.iterator();
                    while (scheduleIterator.hasNext()) {
                        Object schedule = scheduleIterator.next();
                        // getStation() is dereferenced, so every schedule checked before a match
                        // must have a station. Example: channel P has stations 7 and 9 and channel
                        // Q has 9; looking up 9 returns P.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((StationSchedule) schedule).getStation().getStationId(), this.stationId)) {
                            stationSchedule = (StationSchedule) schedule;
                            break;
                        }
                    }
                }
                if (stationSchedule != null) {
                    match = next;
                    break;
                }
            }
        }
        Channel channel = (Channel) match;
        if (channel != null) {
            observableFuture = ObservableFuture.Companion.of(channel);
        } else {
            ConcreteMutableObservableFuture future = new ConcreteMutableObservableFuture<>();
            observableFuture = future;
            // The failure is reported through the future, not thrown.
            future.onResult(new IllegalStateException("We could not find a channel with stationId " + this.stationId));
        }
        return observableFuture;
    }
}

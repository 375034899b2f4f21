/*
 * Filters channels by station title on an executor thread and completes a mutable future with the
 * outcome. FilteredQueryFunction creates it when it is called on the main thread. It hands over
 * the future it has already returned, itself as the holder of the query, and the channel guide.
 * The matching rule is the same one FilteredQueryFunction applies inline off the main thread.
 */
package app.catalog.search;

import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import app.guide.model.Station;
import app.guide.model.StationSchedule;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.text.StringsKt;

public final class FilterRunnable implements Runnable {
    /**
     * run completes it with either the list of matching channels or the throwable caught while
     * building that list.
     */
    public final ConcreteMutableObservableFuture future;
    public final FilteredQueryFunction filter;
    public final ChannelGuide source;

    public FilterRunnable(ConcreteMutableObservableFuture concreteMutableObservableFuture, FilteredQueryFunction filteredQueryFunction, ChannelGuide channelGuide) {

        this.future = concreteMutableObservableFuture;
        this.filter = filteredQueryFunction;
        this.source = channelGuide;
    }

    @Override
    public final void run() {
        try {
            ConcreteMutableObservableFuture future = this.future;
            // A null channel list yields an empty result rather than an error.
            Iterable channels = this.source.getChannels();
            Collection matching;
            if (channels != null) {
                matching = new ArrayList();
                for (Object element : channels) {
                    Object content = element;

                    Channel it = (Channel) content;
                    boolean contains = false;

                    List<StationSchedule> stationSchedules = it.getStationSchedules();
                    if (stationSchedules != null) {
                        StationSchedule firstSchedule = kotlin.collections.CollectionsKt.getOrNull(stationSchedules, 0);
                        if (firstSchedule != null) {
                            Station station = firstSchedule.getStation();
                            if (station != null) {
                                String title = station.getTitle();
                                if (title != null) {
                                    // A channel matches only when the station of its first
                                    // schedule has a non-null title that contains the query,
                                    // ignoring case. For query "news", the title "Evening NEWS"
                                    // matches; a channel with no schedules never matches.
                                    contains = StringsKt.contains(title, this.filter.query, true);
                                }
                            }
                        }
                    }
                    if (contains) {
                        matching.add(element);
                    }
                }
            } else {
                matching = kotlin.collections.CollectionsKt.emptyList();
            }
            future.onResult(matching);
        } catch (Throwable e) {
            // An exception from the guide getters reaches the future as a failure instead of
            // escaping on the executor thread.
            this.future.onResult(e);
        }
    }
}

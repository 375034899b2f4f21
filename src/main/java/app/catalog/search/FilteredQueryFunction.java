/*
 * Narrows the channel guide from a search-results pair to the channels whose first scheduled
 * station title contains the query, ignoring case, and returns the result as a future. Off the
 * main thread it filters inline and returns an already settled future. On the main thread it
 * returns a fresh mutable future and leaves the work to FilterRunnable on the view model's
 * executor, which completes it later. Both paths give an empty list when the guide has no channel
 * list, and a failed future when anything throws.
 */
package app.catalog.search;

import android.os.Looper;

import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import app.guide.model.Station;
import app.guide.model.StationSchedule;
import app.content.SearchResults;

import app.observable.ObservableFuture;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.text.StringsKt;
import app.catalog.screens.search.SearchViewModel;

public final class FilteredQueryFunction extends Lambda implements Function1 {
    @Override
    public Object invoke(Object obj) {
        // Untyped entry point; an argument that is not a Pair fails here with ClassCastException.
        return invoke((Pair) obj);
    }

    public final ObservableFuture<List<Channel>> invoke(Pair<SearchResults, ChannelGuide> pair) {

        // Only the guide half of the pair is filtered.
        ChannelGuide channelGuide = pair.component2();
        Executor executor = this.viewModel.getExecutor();
        ObservableFuture result;
        // Off the main thread the channels are filtered right away, otherwise the executor does it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                ObservableFuture.Companion companion = ObservableFuture.Companion;
                Iterable channels = channelGuide.getChannels();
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
                                        // Example: query "sport" matches a station titled
                                        // "Eurosport 1". A channel whose schedule list is empty,
                                        // or whose first station has no title, is left out.
                                        contains = StringsKt.contains(title, this.query, true);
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
                result = companion.of(matching);
            } catch (Throwable e) {
                result = ObservableFuture.Companion.failed(e);
            }
        } else {
            ConcreteMutableObservableFuture future = new ConcreteMutableObservableFuture();
            // The future is returned before the executor completes it, so observers must wait for
            // its result.
            executor.execute(new FilterRunnable(future, this, channelGuide));
            result = future;
        }
        return result;
    }

    public FilteredQueryFunction(SearchViewModel searchViewModel, String query) {
        super(1);
        this.viewModel = searchViewModel;
        this.query = query;
    }

    /**
     * The text matched against station titles; it is final, so one instance serves one search.
     */
    public final String query;
    public final SearchViewModel viewModel;
}

/*
 * Builds a future holding the list of station-id and channel-info pairs for the presenter's
 * channel row from a channel guide and a listing feed. Each listing goes through TitleSelector, is
 * matched to a guide channel by ChannelKeyMatcher, and is turned into a pair by
 * ChannelEntryMapper, with nulls dropped after the last two steps. The channel whose id equals the
 * presenter's title is then put first if its station is not already listed. On the main thread,
 * the same inputs and a fresh mutable future are instead handed to the presenter's executor as a
 * ChannelListTask.
 */
package app.channels.loader;

import android.os.Looper;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import app.drm.status.ListingFeed;
import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import app.guide.model.Station;
import app.guide.model.StationSchedule;
import app.home.rows.ChannelInformation;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.concurrent.Executor;

public final class ChannelListFetcher extends Lambda implements Function1 {
    public final BaseFeedPresenter presenter;

    public ChannelListFetcher(BaseFeedPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public final app.observable.ObservableFuture<List<Pair<String, ChannelInformation>>> invoke(Pair<ChannelGuide, ListingFeed> sources) {
        ChannelGuide guide = sources.component1();
        ListingFeed feed = sources.component2();
        Executor executor = presenter.getExecutor();
        app.observable.ObservableFuture result;
        // Off the main thread the list is built right away, on it the work moves to the executor.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                app.observable.ObservableFuture.Companion futures = app.observable.ObservableFuture.Companion;
                List<Channel> channels = guide.getChannels();
                // The order of the steps is fixed: listing, then TitleSelector, then the matched
                // channel (non-matches dropped), then the pair (null pairs dropped). The result is
                // a mutable list so the selected channel can be inserted at index 0 below.
                List entries = kotlin.sequences.SequencesKt.toMutableList(kotlin.sequences.SequencesKt.mapNotNull(kotlin.sequences.SequencesKt.mapNotNull(kotlin.sequences.SequencesKt.map(kotlin.collections.CollectionsKt.asSequence((Iterable) feed.getListings()), TitleSelector.INSTANCE), new ChannelKeyMatcher(channels)),
                        ChannelEntryMapper.INSTANCE));
                // The selected channel is the first guide channel whose id equals the presenter's
                // title; with no title or no channels, nothing is inserted.
                String selectedId = presenter.getTitle();
                String stationId = null;
                Channel selectedChannel = null;
                if (selectedId != null && channels != null) {
                    for (Channel channel : channels) {
                        if (Intrinsics.areEqual(channel.getId(), selectedId)) {
                            selectedChannel = channel;
                            break;
                        }
                    }
                }
                if (selectedChannel != null) {
                    // As in ChannelEntryMapper, only the first schedule's station counts;
                    // stationId stays null if any link in that chain is missing.
                    List<StationSchedule> schedules = selectedChannel.getStationSchedules();
                    if (schedules != null) {
                        StationSchedule schedule = kotlin.collections.CollectionsKt.firstOrNull(schedules);
                        if (schedule != null) {
                            Station station = schedule.getStation();
                            if (station != null) {
                                stationId = station.getStationId();
                            }
                        }
                    }
                    // Example: the entries are keyed A, B and the selected station is C, so the
                    // list becomes C, A, B; if the selected station is B, the list stays A, B.
                    boolean alreadyListed = false;
                    for (Object entry : entries) {
                        if (Intrinsics.areEqual((String) ((Pair) entry).getFirst(), stationId)) {
                            alreadyListed = true;
                            break;
                        }
                    }
                    // The selected channel goes first when the listings do not contain it yet.
                    if (!alreadyListed && stationId != null) {
                        entries.add(0, new Pair(stationId, new ChannelInformation(selectedChannel.getTitle(), selectedChannel.getChannelNumber())));
                    }
                }
                result = futures.of(entries);
            } catch (Throwable e) {
                result = app.observable.ObservableFuture.Companion.failed(e);
            }
        } else {
            // This future is returned at once, before the executor has run the task.
            ConcreteMutableObservableFuture future = new ConcreteMutableObservableFuture<>();
            executor.execute(new ChannelListTask(future, this, guide, feed));
            result = future;
        }
        return result;
    }

    @Override
    public Object invoke(Object sources) {
        return invoke((Pair) sources);
    }
}

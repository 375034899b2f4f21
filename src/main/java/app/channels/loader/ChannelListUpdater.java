/*
 * Applies a loaded channel list to the presenter and to a LiveAndPopularAdapter. From the guide
 * and feed pair plus the prepared station-id entries, it hands the guide's channels and the
 * listings that have a program to the presenter. It then works out the selected channel's station
 * id, stores the entries and that id in the adapter, and finally asks the presenter to refresh the
 * entry keyed by the sink's id.
 */
package app.channels.loader;

import app.drm.status.Listing;
import app.drm.status.ListingFeed;
import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import app.guide.model.Station;
import app.guide.model.StationSchedule;
import app.home.rows.ChannelInformation;
import app.home.rows.LiveAndPopularAdapter;
import app.settings.model.MenuItem;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class ChannelListUpdater extends Lambda implements Function1 {
    public final LiveAndPopularAdapter store;
    public final MenuItem resultSink;
    public final BaseFeedPresenter presenter;

    public ChannelListUpdater(BaseFeedPresenter presenter, LiveAndPopularAdapter store, MenuItem resultSink) {
        super(1);
        this.presenter = presenter;
        this.store = store;
        this.resultSink = resultSink;
    }

    public final void applyChannels(Pair<Pair<ChannelGuide, ListingFeed>, ? extends List<Pair<String, ChannelInformation>>> data) {
        Pair<ChannelGuide, ListingFeed> sources = data.component1();
        List<Pair<String, ChannelInformation>> entries = data.component2();
        List<Channel> channels = sources.getFirst().getChannels();
        Iterable listings = sources.getSecond().getListings();
        // Listings without a program are left out of what the presenter receives; the feed's own
        // list is only read.
        ArrayList programListings = new ArrayList<>();
        for (Object listing : listings) {
            if (((Listing) listing).getProgram() != null) {
                programListings.add(listing);
            }
        }

        presenter.setContentItems(channels);
        presenter.setListings(programListings);
        // This uses the same selection rule as ChannelListFetcher: the first channel whose id
        // equals the presenter's title, then the station of its first schedule. stationId stays
        // null when there is no title, no match or no station.
        String selectedId = presenter.getTitle();
        String stationId = null;
        if (selectedId != null && channels != null) {
            Channel selectedChannel = null;
            for (Channel channel : channels) {
                if (Intrinsics.areEqual(channel.getId(), selectedId)) {
                    selectedChannel = channel;
                    break;
                }
            }

            if (selectedChannel != null) {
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
            }
        }

        // The entries are passed on unchanged along with the selected station id, which may be
        // null.
        store.setChannels(entries, stationId);
        // The refresh runs last, after both the presenter and the adapter hold the new data.
        presenter.updateKeys(resultSink.getId(), store);
    }

    @Override
    public Object invoke(Object data) {
        applyChannels((Pair) data);
        return Unit.INSTANCE;
    }
}

/*
 * Builds the list of channel entries for the listing feed and delivers it, or any throwable raised
 * on the way, through the captured future. Station ids from the listings are matched to channels
 * and mapped to entries. The currently selected channel is then put first if its station is not
 * already among them.
 */
package app.channels.loader;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import app.drm.status.ListingFeed;
import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import app.guide.model.Station;
import app.guide.model.StationSchedule;
import app.home.rows.ChannelInformation;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import java.util.Iterator;
import java.util.List;

public final class ChannelListTask implements Runnable {
  @Override
  public final void run() {
    try {
      List<Channel> allChannels = channelSource.getChannels();
      // Each listing is reduced to its station id and matched to a channel, and ids with no
      // channel are dropped. Each match is then mapped to an entry, and null entries are dropped
      // too. Order follows the listings, and nothing here removes repeated stations.
      List channelEntries = SequencesKt.toMutableList(
        SequencesKt.mapNotNull(
          SequencesKt.mapNotNull(
            SequencesKt.map(
              CollectionsKt.asSequence((Iterable) epgSource.getListings()),
              TitleSelector.INSTANCE),
            new ChannelIdMatcher(allChannels)),
          ChannelEntryMapper.INSTANCE));
      // The selected channel is looked up by id among all channels. With no id or no channel list
      // it stays null, and the entries are delivered as built.
      String selectedChannelId = presenter.presenter.getTitle();
      String selectedStationId = null;
      Channel selectedChannel;

      if (selectedChannelId != null && allChannels != null) {
        selectedChannel = null;
        for (Channel channel : allChannels) {
          if (Intrinsics.areEqual(channel.getId(), selectedChannelId)) {
            selectedChannel = channel;
            break;
          }
        }
      } else {
        selectedChannel = null;
      }

      // Put the selected channel in front when its station is not listed yet
      if (selectedChannel != null) {
        List schedules = (List) selectedChannel.getStationSchedules();
        if (schedules != null) {
          StationSchedule schedule = (StationSchedule) CollectionsKt.firstOrNull(schedules);
          if (schedule != null) {
            Station station = (Station) schedule.getStation();
            if (station != null) {
              selectedStationId = station.getStationId();
            }
          }
        }

        boolean alreadyListed = false;
        if (!channelEntries.isEmpty()) {
          Iterator iterator = channelEntries.iterator();
          while (iterator.hasNext()) {
            // Entries are read as Pairs whose first element is a station id, the same shape as the
            // one inserted below.
            if (Intrinsics.areEqual((String) ((Pair) iterator.next()).getFirst(), selectedStationId)) {
              alreadyListed = true;
              break;
            }
          }
        }

        // Example: listings on stations B and D, channels on B and C, and the selected channel on
        // C give entries for B only, then C first and B second. A selection on B would add
        // nothing, and a selection with no station id is never inserted.
        if (!alreadyListed && selectedStationId != null) {
          channelEntries.add(0, new Pair(selectedStationId,
            new ChannelInformation(selectedChannel.getTitle(), selectedChannel.getChannelNumber())));
        }
      }

      future.onResult(channelEntries);
    } catch (Throwable error) {
      future.onResult(error);
    }
  }

  public final ConcreteMutableObservableFuture future;
  public final ChannelListFetcher presenter;
  public final ChannelGuide channelSource;
  public final ListingFeed epgSource;

  public ChannelListTask(ConcreteMutableObservableFuture future,
                         ChannelListFetcher presenter,
                         ChannelGuide channelSource,
                         ListingFeed epgSource) {
    this.future = future;
    this.presenter = presenter;
    this.channelSource = channelSource;
    this.epgSource = epgSource;
  }

}

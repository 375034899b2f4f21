/*
 * Finds, for a station id, the first channel in the captured list whose first station schedule
 * points at a station with that id. It returns null when the list is null or empty or has no
 * match. ChannelListTask uses it to turn listing station ids into channels, and unmatched ids are
 * dropped there.
 */
package app.channels.loader;

import app.guide.model.Channel;
import app.guide.model.Station;
import app.guide.model.StationSchedule;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

public final class ChannelIdMatcher extends Lambda<Channel> implements Function1<String, Channel> {
  @Override
  public final Channel invoke(String stationId) {
    // A null channel list skips the search, and the result stays null.
    Iterable iterable = channels;
    Channel result = null;
    if (iterable != null) {
      Iterator iterator = iterable.iterator();
      Channel channel;
      label24: {
        while (iterator.hasNext()) {
          channel = (Channel) iterator.next();
          String channelStationId = null;
          List schedules = (List) channel.getStationSchedules();
          // Only the first schedule is checked, so a channel whose station appears only in a later
          // schedule never matches.
          StationSchedule schedule = schedules != null ? (StationSchedule) CollectionsKt.firstOrNull(schedules) : null;
          Station station = schedule != null ? (Station) schedule.getStation() : null;
          if (station != null) {
            channelStationId = station.getStationId();
          }

          // areEqual is null-safe, so a channel with no station id matches when stationId itself
          // is null.
          if (Intrinsics.areEqual(channelStationId, stationId)) {
            result = channel;
            break label24;
          }
        }

        channel = null;
      }

      result = channel;
    }

    return result;
  }

  public final List channels;

  public ChannelIdMatcher(List channels) {
    super(1);
    this.channels = channels;
  }
}

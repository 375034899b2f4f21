package app.guide.model;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * Class is used to store the user's last six selected channels.
 */
public final class ChannelCache
{
  /**
   * This list must be mutable, because pruneStale, addChannel and trimming change it in place.
   */
  public final List<String> channels;
  public long lastUpdate;

  static
  {
    new ConstructorAccess(null);
  }

  public ChannelCache(List<String> channels, long lastUpdate)
  {
    this.channels = channels;
    this.lastUpdate = lastUpdate;
  }

  /**
   * Removes last selected channels if expired (30 days old), otherwise keeps at most six of them.
   */
  public final void pruneStale()
  {
    // 2592000000 ms = 30 × 24 × 60 × 60 × 1000, which is 30 days since the last addChannel.
    if (System.currentTimeMillis() - lastUpdate <= 2592000000L)
    {
      while (channels.size() > 6)
        channels.remove(channels.size() - 1);
    }
    else
    {
      channels.clear();
    }
  }

  public final List<String> getChannels()
  {
    return channels;
  }

  public final long getLastUpdate()
  {
    return lastUpdate;
  }

  /**
   * Adds a channel as the most recently selected. Resets the time from which this object expires.
   */
  public final void addChannel(String channelId)
  {
    // Removing first keeps ids unique and moves a reselected id to the front. For example, [a, b,
    // c] plus b gives [b, a, c].
    channels.remove(channelId);
    channels.add(0, channelId);

    // The oldest entries sit at the end, so trimming drops them.
    while (channels.size() > 6)
      channels.remove(channels.size() - 1);

    lastUpdate = System.currentTimeMillis();
  }

  /**
   * Fills the selected channels up to six with channels from the given list whose first schedule
   * has a station.
   */
  public final List<String> fillChannels(List<Channel> allChannels)
  {
    // At six or more the cached list itself is returned. Otherwise a new copy is filled, and
    // channels stays unchanged.
    if (channels.size() >= 6)
      return channels;

    List<String> fillChannels = new ArrayList<>();
    fillChannels.addAll(channels);
    // For example, two cached ids need four more.
    int diff = 6 - fillChannels.size();

    int i = 0;
    // i counts channels scanned, and channelIndex counts ids added. The scan stops at the end of
    // allChannels, so fewer than six ids may come back.
    for (int channelIndex = 0; channelIndex < diff && i < allChannels.size(); i++)
    {
      Channel channel = allChannels.get(i);
      if (!fillChannels.contains(channel.getId()))
      {
        List<StationSchedule> schedules = channel.getStationSchedules();
        StationSchedule schedule = schedules == null ? null : CollectionsKt.getOrNull(schedules, 0);
        Station station = schedule == null ? null : schedule.getStation();
        if (station != null)
        {
          fillChannels.add(channel.getId());
          channelIndex++;
        }
      }
    }

    return fillChannels;
  }

  private static final class ConstructorAccess
  {
    public ConstructorAccess() {}

    public ConstructorAccess(DefaultConstructorMarker marker)
    {
      this();
    }
  }
}

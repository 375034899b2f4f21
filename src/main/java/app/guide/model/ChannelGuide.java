/*
 * Channel guide result: the channel list plus the naming, count and time fields that NamedTimeSpan
 * keeps, all passed through unchanged.
 */
package app.guide.model;

import java.util.List;

public final class ChannelGuide extends NamedTimeSpan
{
  public final List<Channel> channels;

  public ChannelGuide(List<Channel> channels, String name, String code, Long entryCount, Long totalResults,
                      Long timestamp, Long updated)
  {
    super(name, code, entryCount, totalResults, timestamp, updated);
    this.channels = channels;
  }

  public final List<Channel> getChannels() { return channels; }
}

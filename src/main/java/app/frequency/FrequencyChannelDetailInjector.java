/*
 * Static setter that stores the given ChannelRepository in the detail activity's channelStore
 * field, unchecked, so a null is stored too.
 */
package app.frequency;

import app.channel.ChannelRepository;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelDetailActivity;

public final class FrequencyChannelDetailInjector
{
  public static void injectChannelRepository(FrequencyChannelDetailActivity paramFrequencyChannelDetailActivity, ChannelRepository paramChannelRepository)
  {
    paramFrequencyChannelDetailActivity.channelStore = paramChannelRepository;
  }
}

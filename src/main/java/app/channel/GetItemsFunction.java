/*
 * Maps a channel feed to its channel list, for use as a mapping step. The shared INSTANCE holds no
 * state, so one object serves every caller.
 */
package app.channel;

import app.frequency.model.FrequencyChannel;
import app.frequency.model.FrequencyChannelFeed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class GetItemsFunction extends Lambda<List<? extends FrequencyChannel>> implements Function1<FrequencyChannelFeed, List<? extends FrequencyChannel>> {
  public static final GetItemsFunction INSTANCE = new GetItemsFunction();

  @Override
  public final List<FrequencyChannel> invoke(FrequencyChannelFeed it) {
    return it.getChannels();
  }

  public GetItemsFunction() {
    super(1);
  }
}

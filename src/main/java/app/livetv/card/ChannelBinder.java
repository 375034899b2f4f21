package app.livetv.card;

import app.channels.view.ChannelRepository;
import app.timesync.TimeProvider;

/**
 * Static setters assign fields directly, with no null check, overwriting any earlier value.
 */
public final class ChannelBinder {
    public static void setChannelSet(WatchingViewModel instance, ChannelRepository channelSet) {
        instance.programRepository = channelSet;
    }

    public static void setChannelSelector(WatchingViewModel instance, TimeProvider channelSelector) {
        instance.clock = channelSelector;
    }
}

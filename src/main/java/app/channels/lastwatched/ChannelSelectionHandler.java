/*
 * Success callback for ChannelsLoader's channel feed: it picks a channel for a requested number
 * and reports that channel's id and an exact-match flag to a two-argument callback.
 */
package app.channels.lastwatched;

import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

public final class ChannelSelectionHandler extends Lambda implements Function1 {
    public final int $channelNumber;
    public final Function2 $callback;

    /**
     * Reports the channel with the requested number, or else the first channel with a higher number.
     */
    public final void invoke(ChannelGuide channelGuide) {
        Channel nextChannel;
        Channel exactChannel;
        List<Channel> channels = channelGuide.getChannels();
        // A guide with no channel list reports nothing at all.
        if (channels != null) {
            Iterator<Channel> it = channels.iterator();
            while (true) {
                nextChannel = null;
                if (!it.hasNext()) {
                    exactChannel = null;
                    break;
                }
                exactChannel = it.next();
                // The first pass looks for an exact number match; the callback then receives true.
                if (this.$channelNumber == exactChannel.getChannelNumber()) {
                    break;
                }
            }
            Channel channel = exactChannel;
            if (channel != null) {
                this.$callback.invoke(channel.getId(), true);
                return;
            }
            // The second pass runs only when there is no exact match. It takes the first channel
            // in list order whose number is greater, not the smallest greater number: with numbers
            // [5, 12, 8] and a request of 7, it reports channel 12 with false. If no number is
            // greater, the callback is never invoked.
            Iterator<Channel> higherIterator = channels.iterator();
            while (true) {
                if (!higherIterator.hasNext()) {
                    break;
                }
                Channel next = higherIterator.next();
                if (next.getChannelNumber() > this.$channelNumber) {
                    nextChannel = next;
                    break;
                }
            }
            Channel higherChannel = nextChannel;
            if (higherChannel != null) {
                this.$callback.invoke(higherChannel.getId(), false);
            }
        }
    }

    @Override
    public Object invoke(Object o) {
        invoke((ChannelGuide) o);
        return Unit.INSTANCE;
    }

    public ChannelSelectionHandler(int channelNumber, Function2 callback) {
        super(1);
        this.$channelNumber = channelNumber;
        this.$callback = callback;
    }
}

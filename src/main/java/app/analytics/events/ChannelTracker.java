/*
 * Builds a channel.opened PlaybackEvent for a channel id and passes it to the CallbackDispatcher,
 * with the SectionTracker supplying the origin.
 */
package app.analytics.events;

import app.analytics.PlaybackEvent;
import app.analytics.SectionTracker;
import app.callback.dispatch.CallbackDispatcher;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Sends the web-video channel events, with the section the channel was opened from.
 */
public final class ChannelTracker {

    public final CallbackDispatcher sink;

    public final SectionTracker commonProperties;

    public ChannelTracker(CallbackDispatcher sink, SectionTracker commonProperties) {
        this.sink = sink;
        this.commonProperties = commonProperties;
    }

    public void trackChannelOpened(String channelId) {
        // The origin is read from the SectionTracker on each call, so the event carries whatever
        // section path it holds at the moment the channel opens.
        sink.dispatch(new PlaybackEvent("channel.opened", MapsKt.hashMapOf(TuplesKt.to("channel.id", channelId),
                TuplesKt.to("channel.origin", commonProperties.getSectionPath()))));
    }
}

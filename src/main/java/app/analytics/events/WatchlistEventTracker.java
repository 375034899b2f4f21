/*
 * Reports adding to and removing from the watchlist. Both go through sendWatchlistEvent and differ
 * only in the event name, "vod.watchlistadd" or "vod.watchlistremove". Each event carries the
 * media group id, the media group name and the page name.
 */
package app.analytics.events;

import app.analytics.PlaybackEvent;
import app.callback.dispatch.CallbackDispatcher;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

public final class WatchlistEventTracker implements WatchlistEvents {

    public final CallbackDispatcher sink;

    public WatchlistEventTracker(CallbackDispatcher sink) {
        this.sink = sink;

    }

    @Override
    public void addToWatchlist(String mediaGroupId, String mediaGroupName, String pageName) {
        sendWatchlistEvent("vod.watchlistadd", mediaGroupId, mediaGroupName, pageName);
    }

    @Override
    public void removeFromWatchlist(String mediaGroupId, String mediaGroupName, String pageName) {
        sendWatchlistEvent("vod.watchlistremove", mediaGroupId, mediaGroupName, pageName);
    }

    public final void sendWatchlistEvent(String eventAction, String mediaGroupId,
                                         String mediaGroupName, String pageName) {
        // All three values are put as given, nulls included, and no shared tracking parameters are
        // merged in.
        HashMap<String, String> params = MapsKt.hashMapOf(TuplesKt.to("video.mediagroupid", mediaGroupId),
                TuplesKt.to("video.mediagroupname", mediaGroupName),
                TuplesKt.to("page.name", pageName));
        sink.dispatch(new PlaybackEvent(eventAction, params));
    }
}

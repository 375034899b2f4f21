/*
 * Turns player callbacks into playback analytics events that share one parameter map.
 * OnListingUpdated stores the current item and rebuilds that map from device, DRM and content
 * details. OnFailure schedules a view event 30 seconds later on a main-thread Handler, and onReset
 * sends a stop event with seconds played, then clears the view. OnTimestamp sends jump or scrub
 * events. PlaybackStartMillis is set when the view event fires and cleared on reset, and stop,
 * jump and scrub events are sent only while it is set.
 */
package app.section.analytics;

import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import app.analytics.AnalyticsContentMetadata;
import app.analytics.AnalyticsListener;
import app.analytics.PlaybackEvent;
import app.listing.manager.ListingCallback;
import app.account.model.WebSession;
import app.image.MediaItem;
import app.image.VodItem;
import app.guide.model.Station;
import app.drm.status.Listing;
import app.language.ui.LanguageOption;
import app.drm2.DrmDeviceInfo;
import app.net.response.MiscUtils;
import app.network2.NetworkType;
import app.network2.NetworkUtils;

import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.TuplesKt;
import i.a.G;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * [ListingCallback] that sends playback analytics events (view, stop, jump and scrub) together with
 * content and network parameters.
 */
public final class PlaybackTracker implements ListingCallback {

    public final AnalyticsListener analytics;
    public final ConnectivityManager connectivityManager;
    /**
     * Set when onFailure schedules a confirmation and cleared by onReset. When it is set,
     * onListingUpdated restarts the delayed confirmation for the newly set item.
     */
    public boolean confirmPending;
    public AnalyticsContentMetadata currentItem;
    public final Handler handler;
    /**
     * Parameters shared by every event. OnListingUpdated replaces the map wholesale, and
     * addNetworkType adds a networkType entry to it.
     */
    public Map<String, String> metadata = new LinkedHashMap();
    /**
     * Wall-clock start of the reported view, set in sendViewEvent. While it is null, onReset and
     * onTimestamp send nothing.
     */
    public Long playStartMillis;

    static {
        new Companion(null);
    }

    public PlaybackTracker(AnalyticsListener analytics, ConnectivityManager connectivityManager) {
        this.analytics = analytics;
        this.connectivityManager = connectivityManager;
        // Bound to the main looper, so the delayed confirmation runs on the main thread whichever
        // thread called onFailure.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs when the delayed confirmation posted by [onFailure] fires.
     */
    public static final void onPlaybackConfirmed(PlaybackTracker tracker) {
        tracker.sendViewEvent();
    }

    @Override
    public void onExtras(Map<String, String> map) {
        ListingCallback.ListingCallbackKt.onHeaders(this, map);
    }

    public final void sendViewEvent() {
        // Time played in later stop, jump and scrub events is measured from this moment.
        this.playStartMillis = System.currentTimeMillis();
        addNetworkType();
        AnalyticsContentMetadata analyticsContentMetadata = this.currentItem;
        // The event is vod.view when the current item has a media item. Otherwise it is
        // linear.view, including when currentItem is null.
        PlaybackEvent viewEvent = new PlaybackEvent(((analyticsContentMetadata != null ? analyticsContentMetadata.getMediaItem() : null) != null ? "vod.view" : "linear.view"), this.metadata);
        this.analytics.track(viewEvent);
    }

    public final void addNetworkType() {
        // Network types other than the three listed leave any earlier networkType entry in the map
        // unchanged.
        NetworkType networkType = NetworkUtils.getNetworkType(this.connectivityManager);
        switch (networkType) {
            case NO_NETWORK:
                this.metadata.put("networkType", "No network");
                break;
            case ETHERNET:
                this.metadata.put("networkType", "Ethernet");
                break;
            case WIFI:
                this.metadata.put("networkType", "WiFi");
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure(SimpleExoPlayer e, int sessionId) {
        // Does nothing when no item is set. Removing all callbacks first keeps at most one
        // confirmation queued, so repeated calls restart the wait instead of stacking view events.
        if (this.currentItem != null) {
            this.handler.removeCallbacksAndMessages(null);
            Handler handler2 = this.handler;
            // After 30000 ms (30 s) the Handler runs the reference, which calls
            // onPlaybackConfirmed and therefore sendViewEvent.
            handler2.postDelayed(new FunctionRunnable(new PlaybackConfirmReference(this)), 30000);
            this.confirmPending = true;
        }
    }

    @Override
    public void onFilterChanged(WebSession filter) {
    }

    @Override
    public void onLanguageChanged(LanguageOption language) {
    }

    @Override
    public void onHeaders(Map<String, String> properties) {
    }

    @Override
    public void onReset() {
        // Cancels any queued confirmation even when no view was sent. A reset within 30 seconds of
        // onFailure therefore suppresses that view event.
        this.confirmPending = false;
        this.handler.removeCallbacksAndMessages(null);
        Long playMillis = this.playStartMillis;
        if (playMillis != null) {
            long startMillis = playMillis.longValue();
            addNetworkType();
            // The elapsed time is truncated to whole seconds: a start 95400 ms ago reports "95".
            // The shared metadata is added to these stop parameters afterwards.
            Map stopParams = G.c(TuplesKt.to("video.timeplayed", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startMillis))));
            stopParams.putAll(this.metadata);
            AnalyticsContentMetadata analyticsContentMetadata = this.currentItem;
            PlaybackEvent stopEvent = new PlaybackEvent(((analyticsContentMetadata != null ? analyticsContentMetadata.getMediaItem() : null) != null ? "vod.stop" : "linear.stop"), (Map<String, String>) stopParams);
            this.analytics.track(stopEvent);
            // Clearing both ends the view. A later stop, jump or scrub needs a new view event
            // first.
            this.currentItem = null;
            this.playStartMillis = null;
        }
    }

    @Override
    public void onResult(SimpleExoPlayer result) {
    }

    @Override
    public void onListingUpdated(AnalyticsContentMetadata item) {
        Long startOffset;
        this.currentItem = item;
        // Starts a fresh parameter map for the new item with device output, app mode and DRM key
        // systems, discarding the previous item's entries.
        this.metadata = G.c(TuplesKt.to("device.output", "internal"), TuplesKt.to("app.mode", "online"),
                TuplesKt.to("drm.keysystems", DrmDeviceInfo.INSTANCE.getSupportedSchemesString()));
        AnalyticsContentMetadata analyticsContentMetadata = this.currentItem;
        if (analyticsContentMetadata != null) {
            Station station = analyticsContentMetadata.getStation();
            if (station != null) {
                this.metadata.put("video.livechannelid", station.getStationId());
                // Marks a station as Live. If a listing is present, the next block overwrites
                // content.state with Live or Replay.
                this.metadata.put("content.state", "Live");
                MiscUtils.putIfNonNull(this.metadata, "video.livechannelname", station.getTitle());
            }
        }
        AnalyticsContentMetadata analyticsContentMetadata2 = this.currentItem;
        if (analyticsContentMetadata2 != null) {
            Listing listing = analyticsContentMetadata2.getListing();
            if (listing != null) {
                this.metadata.put("video.liveprogramid", listing.getListingId());
                Map<String, String> map = this.metadata;
                AnalyticsContentMetadata analyticsContentMetadata3 = this.currentItem;
                // Replay unless isLive is exactly true, so a null isLive also counts as Replay.
                map.put("content.state", Intrinsics.areEqual(analyticsContentMetadata3 != null ? analyticsContentMetadata3.isLive() : null, true) ? "Live" : "Replay");
                VodItem program = listing.getProgram();
                MiscUtils.putIfNonNull(this.metadata, "video.liveprogramname", program != null ? program.getTitle() : null);
            }
        }
        AnalyticsContentMetadata analyticsContentMetadata4 = this.currentItem;
        if (analyticsContentMetadata4 != null) {
            MediaItem mediaItem = analyticsContentMetadata4.getMediaItem();
            if (mediaItem != null) {
                MiscUtils.putIfNonNull(this.metadata, "video.mediaitemid", mediaItem.getId());
                MiscUtils.putIfNonNull(this.metadata, "video.mediaitemname", mediaItem.getTitle());
                MiscUtils.putIfNonNull(this.metadata, "video.mediagroupid", mediaItem.getMediaGroupId());
                String contentProviderId = mediaItem.getContentProviderId();
                // The content provider id wins, and the plain provider id is used only when it is
                // null.
                MiscUtils.putIfNonNull(this.metadata, "video.providerid", contentProviderId != null ? contentProviderId : mediaItem.getProviderId());
                Map<String, String> map2 = this.metadata;
                AnalyticsContentMetadata analyticsContentMetadata5 = this.currentItem;
                // The start offset is passed as its decimal string, or as null when there is no
                // item or no offset.
                MiscUtils.putIfNonNull(map2, "video.playbackoffset", (analyticsContentMetadata5 == null || (startOffset = analyticsContentMetadata5.getStartOffset()) == null) ? null : String.valueOf(startOffset.longValue()));
            }
        }
        // A confirmation still pending for the earlier item is re-armed for this one. OnReset
        // sends a stop if a view had started and may clear currentItem, so the new item is
        // restored before onFailure restarts the 30-second timer.
        if (this.confirmPending) {
            AnalyticsContentMetadata backup = this.currentItem;
            onReset();
            this.currentItem = backup;
            onFailure(null, -1);
        }
    }

    @Override
    public void onPosition(final int position) {
    }

    @Override
    public void onScale(final double scale) {
    }

    @Override
    public void onTimestamp(long start, boolean isReplayTv, boolean isForward) {
        Long playMillis = this.playStartMillis;
        if (playMillis != null) {
            // Elapsed milliseconds since the view event; this is converted to whole seconds below.
            long timePlayed = System.currentTimeMillis() - playMillis;
            addNetworkType();
            Map metadata2 = G.c(TuplesKt.to("video.timeplayed", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(timePlayed))),
                    TuplesKt.to("jump.direction", isForward ? "forward" : "rewind"));
            metadata2.putAll(this.metadata);
            // Linear when a listing is present, otherwise only when the media item is flagged so.
            boolean linear;
            // Example: with no listing and a media item whose isReplayTv is true, the event is
            // linear. With no listing and a null currentItem, it is vod.
            if ((currentItem != null ? currentItem.getListing() : null) == null) {
                Boolean itemFlag = null;
                if (currentItem != null) {
                    VodItem vodItem = currentItem.getMediaItem();
                    if (vodItem != null) {
                        itemFlag = vodItem.getIsReplayTv();
                    }
                }
                linear = Intrinsics.areEqual(itemFlag, true);
            } else {
                linear = true;
            }
            // The isReplayTv parameter chooses jump over scrub. For example, true with a listing
            // gives linear.jump, while false with an unflagged media item gives vod.scrub.
            String eventName = isReplayTv ? (linear ? "linear.jump" : "vod.jump") : (linear ? "linear.scrub" : "vod.scrub");
            PlaybackEvent scrubEvent = new PlaybackEvent(eventName, (Map<String, String>) metadata2);
            this.analytics.track(scrubEvent);
        }
    }

    private static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

    }
}

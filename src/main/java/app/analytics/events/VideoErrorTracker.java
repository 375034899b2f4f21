/*
 * Reports playback errors for on-demand content as "vod.error" and for live content as
 * "linear.error". Both paths start from buildVideoErrorParams, which sets the error type, a fixed
 * "online" app mode and the error code when present. Each path then adds identifiers of what is
 * playing. Live errors read the station and current listing from the ListingController, and
 * on-demand errors read the media item and group from the ListingStore. When the needed playback
 * info is absent, the error is only logged, and only when logging is enabled; no event is sent.
 */
package app.analytics.events;

import app.analytics.AnalyticsContentMetadata;
import app.analytics.PlaybackEvent;
import app.callback.dispatch.CallbackDispatcher;
import app.listing.manager.ListingController;
import app.listing.manager.ListingStore;
import app.image.CatalogItem;
import app.guide.model.Station;
import app.drm.status.Listing;
import app.media.detail.DetailMediaGroup;
import app.net.response.MiscUtils;
import app.format.Logger;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;
import java.util.Map;

public final class VideoErrorTracker implements VideoErrorEvents {

    public final CallbackDispatcher sink;

    /**
     * Supplies the current station and listing for live errors.
     */
    public final ListingController playerSource;

    /**
     * Supplies the on-demand metadata. The String parameter of sendLinearError has the same name
     * and hides this field inside that method.
     */
    public final ListingStore playerState;

    public VideoErrorTracker(CallbackDispatcher sink, ListingController playerSource,
                             ListingStore playerState) {
        this.sink = sink;
        this.playerSource = playerSource;
        this.playerState = playerState;

    }

    /**
     * Needs both a station and a current listing. The channel id is always set, while the channel
     * name, program id and program name are added only when non-null.
     */
    @Override
    public void sendLinearError(String errorType, String errorCode, String playerState) {
        Station criteria = playerSource.getCriteria();
        Listing currentListing = playerSource.getCurrentListing();
        if (criteria == null || currentListing == null) {
            Object[] args = new Object[0];
            Logger logger = Logger.INSTANCE;
            String tag = VideoErrorTracker.class.getSimpleName();
            if (logger.getLogEnabled()) {
                Pair split = logger.extractThrowable(args);
                String logMessage = logger.withThreadName(logger.formatPlaceholders(
                        "Trying to submit a linear error, but we have no listing and/or station info",
                        split != null ? (Object[]) split.getSecond() : null));
                Throwable error = split != null ? (Throwable) split.getFirst() : null;
                logger.logChunked(6, tag, logMessage, error);
            }
            return;
        }

        Map<String, String> map = buildVideoErrorParams(errorType, errorCode);

        map.put("video.livechannelid", criteria.getStationId());
        MiscUtils.putIfNonNull(map, "video.livechannelname", criteria.getTitle());

        CatalogItem mediaItem = currentListing.getProgram();
        MiscUtils.putIfNonNull(map, "video.liveprogramid", mediaItem != null
                ? mediaItem.getId() : null);

        mediaItem = currentListing.getProgram();
        MiscUtils.putIfNonNull(map, "video.liveprogramname", mediaItem != null
                ? mediaItem.getTitle() : null);

        // This is the String argument, not the ListingStore field, and it is put even when null.
        map.put("content.state", playerState);

        sink.dispatch(new PlaybackEvent("linear.error", map));
    }

    /**
     * Returns a new mutable map on each call, so callers can add their own keys. For example,
     * ("decode", null) yields only video.errortype and app.mode.
     */
    public final HashMap<String, String> buildVideoErrorParams(String errorType, String errorCode) {
        HashMap<String, String> params = MapsKt.hashMapOf(TuplesKt.to("video.errortype", errorType),
                TuplesKt.to("app.mode", "online"));
        MiscUtils.putIfNonNull(params, "video.errorcode", errorCode);
        return params;
    }

    /**
     * Needs metadata with a media item. The media group is optional, and its id and name are added
     * only when present.
     */
    @Override
    public void sendVodError(String errorType, String errorCode) {
        AnalyticsContentMetadata listing = playerState.getListing();
        // A listing without a media item is treated the same as having no listing at all.
        if ((listing != null ? listing.getMediaItem() : null) == null) {
            Object[] args = new Object[0];
            Logger logger = Logger.INSTANCE;
            String tag = VideoErrorTracker.class.getSimpleName();
            if (logger.getLogEnabled()) {
                Pair split = logger.extractThrowable(args);
                String logMessage = logger.withThreadName(logger.formatPlaceholders(
                        "Trying to submit a vod error, but we have no info about what's playing",
                        split != null ? (Object[]) split.getSecond() : null));
                Throwable error = split != null ? (Throwable) split.getFirst() : null;
                logger.logChunked(6, tag, logMessage, error);
            }
            return;
        }

        HashMap<String, String> params = buildVideoErrorParams(errorType, errorCode);

        CatalogItem mediaItem = listing.getMediaItem();
        MiscUtils.putIfNonNull(params, "video.mediaitemid", mediaItem != null
                ? mediaItem.getId() : null);

        mediaItem = listing.getMediaItem();
        MiscUtils.putIfNonNull(params, "video.mediaitemname", mediaItem != null
                ? mediaItem.getTitle() : null);

        DetailMediaGroup mediaGroup = listing.getMediaGroup();
        MiscUtils.putIfNonNull(params, "video.mediagroupid", mediaGroup != null
                ? mediaGroup.getId() : null);

        mediaGroup = listing.getMediaGroup();
        MiscUtils.putIfNonNull(params, "video.mediagroupname", mediaGroup != null
                ? mediaGroup.getTitle() : null);

        sink.dispatch(new PlaybackEvent("vod.error", params));
    }
}

/*
 * Reports an opened promotion as a "promotion.open" event. The feed id and item position are
 * always present, and each content identifier is added only when given. The shared tracking
 * parameters are merged last, so they replace any key of the same name.
 */
package app.analytics.events;

import app.analytics.PlaybackEvent;
import app.analytics.SectionTracker;
import app.callback.dispatch.CallbackDispatcher;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

public final class PromotionEventTracker implements PromotionEvents {

    public final CallbackDispatcher sink;

    public final SectionTracker commonProperties;

    public PromotionEventTracker(CallbackDispatcher sink,
                                 SectionTracker commonProperties) {
        this.sink = sink;
        this.commonProperties = commonProperties;
    }

    @Override
    public void sendPromotionOpen(String feedId, String promotionGroupId,
                                  String vodMediaItemId, String liveStationId, String liveMediaItemId,
                                  int index) {
        // A null feed id is sent as an empty string, and the index is sent as decimal text, so 3
        // becomes "3".
        HashMap<String, String> params = MapsKt.hashMapOf(TuplesKt.to("feed.id", feedId == null ? "" : feedId),
                TuplesKt.to("item.index", String.valueOf(index)));

        // Null ids are left out entirely rather than sent as empty values.
        if (promotionGroupId != null) {
            params.put("video.mediagroupid", promotionGroupId);
        }

        if (vodMediaItemId != null) {
            params.put("video.mediaitemid", vodMediaItemId);
        }

        if (liveStationId != null) {
            params.put("video.livechannelid", liveStationId);
        }

        if (liveMediaItemId != null) {
            params.put("video.liveprogramid", liveMediaItemId);
        }

        params.putAll(commonProperties.getTrackingParams());
        sink.dispatch(new PlaybackEvent("promotion.open", params));
    }
}

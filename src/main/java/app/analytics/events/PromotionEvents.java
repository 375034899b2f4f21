/*
 * Contract for reporting an opened promotion by feed, position and optional content identifiers.
 */
package app.analytics.events;

public interface PromotionEvents {

    void sendPromotionOpen(String feedId, String promotionGroupId,
                           String vodMediaItemId, String liveStationId, String liveMediaItemId,
                           int index);
}

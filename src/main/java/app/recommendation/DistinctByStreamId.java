/*
 * Reduces a recommendation feed to the first item for each key, keeping the order.
 * FetchRecommendations passes this instance to fetchCachedByRequest together with the
 * recommendations request. The key is the listing's listingId, falling back to the VOD media group
 * id and then to the VOD media item id.
 */
package app.recommendation;

import app.drm.status.Listing;
import app.image.CatalogItem;
import app.recommendation.model.RecommendationFeed;
import app.recommendation.model.RecommendationItem;
import app.recommendation.model.VodRecommendation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashSet;

public final class DistinctByStreamId extends Lambda<RecommendationFeed> implements Function1<RecommendationFeed,RecommendationFeed> {

    public static final DistinctByStreamId INSTANCE = new DistinctByStreamId();

    @Override
    public final RecommendationFeed invoke(RecommendationFeed feed) {
        Iterable<RecommendationItem> filter = feed.getResults();

        HashSet seen = new HashSet<>();
        ArrayList destination = new ArrayList();
        for (Object element : filter) {
            RecommendationItem it = (RecommendationItem) element;
            String streamId = null;
            Listing streamId2 = it.getListing();
            String listingId = streamId2 != null ? streamId2.getListingId() : null;
            if (listingId == null) {
                VodRecommendation streamId3 = it.getVod();
                CatalogItem mediaGroup = streamId3 != null ? streamId3.getMediaGroup() : null;
                listingId = mediaGroup != null ? mediaGroup.getId() : null;
            }
            if (listingId != null) {
                streamId = listingId;
            } else {
                VodRecommendation streamId4 = it.getVod();
                CatalogItem mediaItem = streamId4 != null ? streamId4.getMediaItem() : null;
                if (mediaItem != null) {
                    streamId = mediaItem.getId();
                }
            }
            // A key already in seen makes add return false, and the item is skipped. All items
            // with no id share the null key, so one of them is kept.
            if (seen.add(streamId)) {
                destination.add(element);
            }
        }
        return new RecommendationFeed(destination);
    }

    public DistinctByStreamId() {
        super(1);
    }
}

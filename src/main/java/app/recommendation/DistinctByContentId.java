/*
 * Builds a new feed that holds the first item for each key from the input feed, in input order.
 * The key comes from the listing's listingId, then the VOD media group id, then the VOD media item
 * id. A HashSet of the keys seen so far filters the items as they are copied.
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

public final class DistinctByContentId extends Lambda<RecommendationFeed> implements Function1<RecommendationFeed,RecommendationFeed> {
    public static final DistinctByContentId INSTANCE = new DistinctByContentId();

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
            // The media group id is tried only when there is no listing id, so a listing id wins
            // when both exist.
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
            // A repeated key, including null for items with no id anywhere, is skipped after its
            // first item. For example, keys A, B, A give a feed of two items.
            if (seen.add(streamId)) {
                destination.add(element);
            }
        }
        return new RecommendationFeed(destination);
    }

    public DistinctByContentId() {
        super(1);
    }
}

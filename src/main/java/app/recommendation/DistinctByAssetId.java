/*
 * Drops repeated items from a recommendation feed, keeping the first item for each key in the
 * original order. The key is the listing's listingId, else the VOD media group id, else the VOD
 * media item id, else null. A HashSet of keys already seen decides which items go into the list
 * behind the returned feed.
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

public final class DistinctByAssetId
        extends Lambda<RecommendationFeed>
        implements Function1<RecommendationFeed, RecommendationFeed> {

    public static final DistinctByAssetId INSTANCE = new DistinctByAssetId();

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
            // add returns false for a key already seen, and null counts as one key, so only the
            // first item with no id stays. Keys L1, L1, M2, null, null keep items 1, 3 and 4.
            if (seen.add(streamId)) {
                destination.add(element);
            }
        }

        return new RecommendationFeed(destination);
    }

    public DistinctByAssetId() {
        super(1);
    }
}

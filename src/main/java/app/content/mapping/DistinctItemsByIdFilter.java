/*
 * Drops media groups whose id already appeared earlier in a MediaGroupFeed and rebuilds the feed
 * with the original total and timestamp; the shared INSTANCE holds no state.
 */
package app.content.mapping;

import app.media.detail.DetailMedia;
import app.media.detail.MediaGroupFeed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashSet;

public final class DistinctItemsByIdFilter extends Lambda<MediaGroupFeed> implements Function1<MediaGroupFeed, MediaGroupFeed> {
   public static final DistinctItemsByIdFilter INSTANCE = new DistinctItemsByIdFilter();

   public DistinctItemsByIdFilter() {
      super(1);
   }

   @Override
   public final MediaGroupFeed invoke(MediaGroupFeed feed) {
      Iterable mediaGroups = feed.getMediaGroups();
      HashSet seenIds = new HashSet<>();
      ArrayList distinctGroups = new ArrayList<>();
      for (Object mediaGroup : mediaGroups) {
         // HashSet.add returns false for a repeated id, so groups with ids [a, b, a, c] keep [a,
         // b, c] in their original order.
         if (seenIds.add(((DetailMedia) mediaGroup).getId())) {
            distinctGroups.add(mediaGroup);
         }
      }
      long totalResults = feed.getTotalResults();
      Long timestamp = feed.getTimestamp();
      return new MediaGroupFeed(distinctGroups, totalResults, timestamp);
   }
}

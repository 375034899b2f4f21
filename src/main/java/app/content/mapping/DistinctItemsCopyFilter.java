/*
 * Keeps only the first media group for each id in a MediaGroupFeed, preserving order, and returns
 * a new feed carrying the same total and timestamp.
 */
package app.content.mapping;

import app.media.detail.DetailMedia;
import app.media.detail.MediaGroupFeed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashSet;

public final class DistinctItemsCopyFilter extends Lambda<MediaGroupFeed> implements Function1<MediaGroupFeed, MediaGroupFeed> {
   public static final DistinctItemsCopyFilter INSTANCE = new DistinctItemsCopyFilter();

   public DistinctItemsCopyFilter() {
      super(1);
   }

   @Override
   public final MediaGroupFeed invoke(MediaGroupFeed feed) {
      Iterable mediaGroups = feed.getMediaGroups();
      HashSet seenIds = new HashSet<>();
      ArrayList distinctGroups = new ArrayList<>();
      for (Object mediaGroup : mediaGroups) {
         if (seenIds.add(((DetailMedia) mediaGroup).getId())) {
            distinctGroups.add(mediaGroup);
         }
      }
      // The total is copied unchanged rather than recounted, so after duplicates are removed it
      // may exceed the list's size; for example [a, a] keeps one group but the same total.
      long totalResults = feed.getTotalResults();
      Long timestamp = feed.getTimestamp();
      return new MediaGroupFeed(distinctGroups, totalResults, timestamp);
   }
}

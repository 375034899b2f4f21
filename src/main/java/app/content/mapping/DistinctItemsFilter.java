/*
 * Deduplicates the media groups of a MediaGroupFeed by id, with the first occurrence winning, and
 * wraps the survivors in a new feed with the input's total and timestamp.
 */
package app.content.mapping;

import app.media.detail.DetailMedia;
import app.media.detail.MediaGroupFeed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashSet;

public final class DistinctItemsFilter extends Lambda<MediaGroupFeed> implements Function1<MediaGroupFeed, MediaGroupFeed> {
   public static final DistinctItemsFilter INSTANCE = new DistinctItemsFilter();

   public DistinctItemsFilter() {
      super(1);
   }

   @Override
   public final MediaGroupFeed invoke(MediaGroupFeed feed) {
      Iterable mediaGroups = feed.getMediaGroups();
      HashSet seenIds = new HashSet<>();
      ArrayList distinctGroups = new ArrayList<>();
      for (Object mediaGroup : mediaGroups) {
         // A null id is a valid set element, so the first group with a null id is kept and any
         // later ones are dropped.
         if (seenIds.add(((DetailMedia) mediaGroup).getId())) {
            distinctGroups.add(mediaGroup);
         }
      }
      long totalResults = feed.getTotalResults();
      Long timestamp = feed.getTimestamp();
      return new MediaGroupFeed(distinctGroups, totalResults, timestamp);
   }
}

/*
 * Turns the item list of a next season into a future MediaNextEpisodeInfo whose next episode is
 * the list's first item, labelled with the given season title and group.
 */
package app.content.mapping;

import app.observable.ObservableFuture;

import app.media.detail.DetailMedia;
import app.image.MediaItem;
import app.image.MediaNextEpisodeInfo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SeasonBuilder extends Lambda<ObservableFuture<MediaNextEpisodeInfo>> implements Function1<List<? extends MediaItem>, ObservableFuture<MediaNextEpisodeInfo>> {
   public final DetailMedia mediaGroup;
   public final String seasonTitle;

   public SeasonBuilder(String seasonTitle, DetailMedia mediaGroup) {
      super(1);
      this.seasonTitle = seasonTitle;
      this.mediaGroup = mediaGroup;
   }

   @Override
   public final ObservableFuture<MediaNextEpisodeInfo> invoke(List<? extends MediaItem> items) {
      // An empty season throws here rather than producing info without a next episode; the first
      // item is taken as given, without sorting by episode number.
      if (items.isEmpty()) {
         throw new IllegalStateException("Next season did not contain any mediaItems");
      }
      MediaNextEpisodeInfo info = new MediaNextEpisodeInfo(CollectionsKt.first(items), items, this.seasonTitle, 0, this.mediaGroup);
      return ObservableFuture.Companion.of(info);
   }
}

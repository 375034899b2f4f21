/*
 * Given a series' media group, checks that it links to seasons and then delegates to
 * MediaRepository.nextSeasonOf with the stored seriesId and that group.
 */
package app.content.mapping;

import app.observable.ObservableFuture;

import app.media.detail.DetailMedia;
import app.image.MediaNextEpisodeInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SeriesLinksMapper extends Lambda<ObservableFuture<MediaNextEpisodeInfo>> implements Function1<DetailMedia, ObservableFuture<MediaNextEpisodeInfo>> {
   public final MediaRepository mediaSource;
   public final String seriesId;

   public SeriesLinksMapper(MediaRepository mediaSource, String seriesId) {
      super(1);
      this.mediaSource = mediaSource;
      this.seriesId = seriesId;
   }

   @Override
   public final ObservableFuture<MediaNextEpisodeInfo> invoke(DetailMedia media) {
      // A null or empty series link list throws IllegalStateException, so nextSeasonOf only
      // receives a group with at least one link.
      if (media.getSeriesLinks() == null || media.getSeriesLinks().isEmpty()) {
         throw new IllegalStateException("Mediagroup did not return any SeriesLinks");
      }
      return this.mediaSource.nextSeasonOf(this.seriesId, media);
   }
}

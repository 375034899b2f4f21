package app.content.mapping;

import app.observable.ObservableFuture;

import app.image.MediaItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless mapper that hands a fetched media item to ObservableFuture.Companion.of, so it can be chained after
 * getMediaItem.
 */
public final class MediaItemResultMapper extends Lambda<ObservableFuture<MediaItem>> implements Function1<MediaItem, ObservableFuture<MediaItem>> {
   public static final MediaItemResultMapper INSTANCE = new MediaItemResultMapper();

   public MediaItemResultMapper() {
      super(1);
   }

   @Override
   public final ObservableFuture<MediaItem> invoke(MediaItem item) {
      return ObservableFuture.Companion.of(item);
   }
}

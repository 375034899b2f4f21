package app.content.mapping;

import app.observable.w;

import app.image.MediaItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless mapper that hands a fetched media item to w.a.a, so it can be chained after
 * getMediaItem.
 */
public final class MediaItemResultMapper extends Lambda<w<MediaItem>> implements Function1<MediaItem, w<MediaItem>> {
   public static final MediaItemResultMapper INSTANCE = new MediaItemResultMapper();

   public MediaItemResultMapper() {
      super(1);
   }

   @Override
   public final w<MediaItem> invoke(MediaItem item) {
      return w.a.of(item);
   }
}

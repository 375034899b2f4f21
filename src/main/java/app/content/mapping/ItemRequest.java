/*
 * Kotlin one-argument function that, given a media item, asks the held repository for that item's
 * next-episode information and returns the repository's pending result as it is.
 */
package app.content.mapping;

import app.image.MediaItem;
import app.image.MediaNextEpisodeInfo;
import app.observable.ObservableFuture;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemRequest extends Lambda<ObservableFuture<MediaNextEpisodeInfo>> implements Function1<MediaItem, ObservableFuture<MediaNextEpisodeInfo>> {

    public final MediaRepository repository;

    public ItemRequest(MediaRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public final ObservableFuture<MediaNextEpisodeInfo> invoke(MediaItem item) {
        return this.repository.nextEpisodeOf(item);
    }
}

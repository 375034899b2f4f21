/*
 * Kotlin one-argument function that, given a list of media items, asks the held repository for the
 * next episode of the stored item within that list.
 */
package app.content.mapping;

import app.image.MediaItem;
import app.image.MediaNextEpisodeInfo;
import app.observable.ObservableFuture;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ItemListRequest extends Lambda<ObservableFuture<MediaNextEpisodeInfo>> implements Function1<List<? extends MediaItem>, ObservableFuture<MediaNextEpisodeInfo>> {

    public final MediaRepository repository;
    public final MediaItem item;

    public ItemListRequest(MediaRepository repository, MediaItem item) {
        super(1);
        this.repository = repository;
        this.item = item;
    }

    @Override
    public final ObservableFuture<MediaNextEpisodeInfo> invoke(List<? extends MediaItem> itemList) {
        // The item's parent id is passed as its own argument, next to the item and the list.
        return this.repository.nextEpisodeIn(this.item, this.item.getParentId(), (List<MediaItem>) itemList);
    }
}

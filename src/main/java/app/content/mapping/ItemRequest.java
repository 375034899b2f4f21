package app.content.mapping;

import app.image.MediaItem;
import app.image.MediaNextEpisodeInfo;
import app.observable.w;
import i.f.a.b_2;
import i.f.b.l_2;

/**
 * Takes the item as input, so one instance can serve any item of the same repository.
 */
public final class ItemRequest extends l_2<w<MediaNextEpisodeInfo>> implements b_2<MediaItem, w<MediaNextEpisodeInfo>> {

    public final MediaRepository repository;

    public ItemRequest(MediaRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public final w<MediaNextEpisodeInfo> invoke(MediaItem item) {
        return MediaRepository.nextEpisodeOf(this.repository, item);
    }
}

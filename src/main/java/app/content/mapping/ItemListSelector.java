package app.content.mapping;

import app.image.MediaItem;
import app.image.MediaItemFeed;
import i.f.a.b_2;
import i.f.b.l_2;

import java.util.List;

/**
 * Returns the feed's items as they are, with duplicates kept, unlike UniqueItemsFilter.
 */
public final class ItemListSelector extends l_2<List<? extends MediaItem>> implements b_2<MediaItemFeed, List<? extends MediaItem>> {

    public static final ItemListSelector INSTANCE = new ItemListSelector();

    public ItemListSelector() {
        super(1);
    }

    @Override
    public final List<MediaItem> invoke(MediaItemFeed feed) {
        return feed.getItems();
    }
}

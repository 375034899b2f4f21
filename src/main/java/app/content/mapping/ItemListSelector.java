/*
 * Kotlin function object that maps a media item feed to its item list unchanged; the shared
 * INSTANCE holds no state, so one copy serves every caller.
 */
package app.content.mapping;

import app.image.MediaItem;
import app.image.MediaItemFeed;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ItemListSelector extends Lambda<List<? extends MediaItem>> implements Function1<MediaItemFeed, List<? extends MediaItem>> {

    public static final ItemListSelector INSTANCE = new ItemListSelector();

    public ItemListSelector() {
        super(1);
    }

    @Override
    public final List<MediaItem> invoke(MediaItemFeed feed) {
        return feed.getItems();
    }
}

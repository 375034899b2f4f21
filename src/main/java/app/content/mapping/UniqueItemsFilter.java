/*
 * Turns a media item feed into its item list with repeated ids removed, keeping the feed's order;
 * the shared INSTANCE holds no state.
 */
package app.content.mapping;

import app.image.MediaItem;
import app.image.MediaItemFeed;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class UniqueItemsFilter extends Lambda<List<? extends MediaItem>> implements Function1<MediaItemFeed, List<? extends MediaItem>> {

    public static final UniqueItemsFilter INSTANCE = new UniqueItemsFilter();

    public UniqueItemsFilter() {
        super(1);
    }

    @Override
    public final List<MediaItem> invoke(MediaItemFeed feed) {
        Iterable items = feed.getItems();
        HashSet seen = new HashSet<>();
        ArrayList collection = new ArrayList<>();
        // keeps only the first item for each id
        for (Object element : items) {
            // HashSet.add returns false for an id already seen, so ids a, b, a yield items a and
            // b; items with a null id all count as one id.
            if (seen.add(((MediaItem) element).getId())) {
                collection.add(element);
            }
        }
        return (List) collection;
    }
}

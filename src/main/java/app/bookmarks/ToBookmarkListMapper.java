/*
 * Stateless mapper, shared through INSTANCE, that ShowBookmarksQuery uses to turn each
 * microservice bookmark into a Bookmark, keeping order and count. It returns the plain list rather
 * than wrapping it as ToBookmarkCollectionMapper does.
 */
package app.bookmarks;

import app.bookmark.Bookmark;
import app.bookmark.model.MicroServiceBookmark;
import app.continuewatching2.ContinueWatchingItemMapper;

import java.util.ArrayList;
import java.util.List;

public final class ToBookmarkListMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ToBookmarkListMapper INSTANCE = new ToBookmarkListMapper();

    public ToBookmarkListMapper() {
        super(1);
    }

    public final List<Bookmark> invoke(List<MicroServiceBookmark> microServiceBookmarks) {
        // Capacity equals the input size; an empty response gives an empty list, not null.
        final ArrayList bookmarkList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(microServiceBookmarks, 10));
        for (MicroServiceBookmark microServiceBookmark : microServiceBookmarks) {
            bookmarkList.add(ContinueWatchingItemMapper.INSTANCE.mapBasicItem(microServiceBookmark));
        }
        return bookmarkList;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }
}

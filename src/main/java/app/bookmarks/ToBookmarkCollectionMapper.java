/*
 * Converts a microservice search response into a BookmarkFeed by mapping each element with
 * ContinueWatchingItemMapper.mapBasicItem, keeping order and count.
 */
package app.bookmarks;

import app.bookmark.BookmarkFeed;
import app.bookmark.model.MicroServiceBookmark;
import app.continuewatching2.ContinueWatchingItemMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless mapper shared through INSTANCE, used by UpdateBookmarksTask.
 */
public final class ToBookmarkCollectionMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ToBookmarkCollectionMapper INSTANCE = new ToBookmarkCollectionMapper();

    public ToBookmarkCollectionMapper() {
        super(1);
    }

    public final BookmarkFeed invoke(List<MicroServiceBookmark> microServiceBookmarks) {
        // collectionSizeOrDefault returns the list's size, since any List is a Collection; three
        // inputs give an ArrayList of capacity three and a feed of three.
        ArrayList bookmarks = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(microServiceBookmarks, 10));
        for (MicroServiceBookmark microServiceBookmark : microServiceBookmarks) {
            bookmarks.add(ContinueWatchingItemMapper.INSTANCE.mapBasicItem(microServiceBookmark));
        }

        return new BookmarkFeed(bookmarks);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }
}

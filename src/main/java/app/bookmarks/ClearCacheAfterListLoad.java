/*
 * Completion callback that getBookmarks attaches to its list future; it refreshes watch-next
 * through the repository's HomeScreenIntegrator when invoked.
 */
package app.bookmarks;

import app.bookmark.Bookmark;

import java.util.List;

public final class ClearCacheAfterListLoad extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final MicroServiceBookmarksRepository owner;

    /**
     * The list and the error are both ignored, so an empty list, a full list and an error all
     * trigger the same refresh.
     */
    public final void invoke(List<Bookmark> bookmarks, Throwable error) {
        MicroServiceBookmarksRepository.getBookmarkCache(owner).refreshWatchNext();
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((List) o, (Throwable) o1);
        return kotlin.Unit.INSTANCE;
    }

    public ClearCacheAfterListLoad(MicroServiceBookmarksRepository owner) {
        super(2);
        this.owner = owner;
    }
}

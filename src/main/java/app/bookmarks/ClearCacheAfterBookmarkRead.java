/*
 * Completion callback that getBookmarkById attaches to its future; it refreshes watch-next through
 * the repository's HomeScreenIntegrator when invoked.
 */
package app.bookmarks;

import app.bookmark.Bookmark;

public final class ClearCacheAfterBookmarkRead extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final MicroServiceBookmarksRepository owner;

    /**
     * The bookmark and the error are both ignored, so the refresh is the same for any outcome
     * passed in.
     */
    public final void invoke(Bookmark bookmark, Throwable error) {
        MicroServiceBookmarksRepository.getBookmarkCache(owner).refreshWatchNext();
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Bookmark) o, (Throwable) o1);
        return kotlin.Unit.INSTANCE;
    }

    public ClearCacheAfterBookmarkRead(MicroServiceBookmarksRepository owner) {
        super(2);
        this.owner = owner;
    }
}

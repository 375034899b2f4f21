/*
 * Function1 that maps a BookmarkFeed to its bookmark list. INSTANCE is a shared singleton; the
 * lambda keeps no state, so any caller can reuse it.
 */
package app.bookmarks;

import app.bookmark.Bookmark;
import app.bookmark.BookmarkFeed;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class ExtractItemsLambda extends Lambda<List<? extends Bookmark>>
        implements Function1<BookmarkFeed, List<? extends Bookmark>> {
    public static final ExtractItemsLambda INSTANCE;

    @Override
    public final List<Bookmark> invoke(BookmarkFeed it) {
        return it.getBookmarks();
    }

    public ExtractItemsLambda() {
        super(1);
    }

    static {
        INSTANCE = new ExtractItemsLambda();
    }
}

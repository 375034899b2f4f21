/*
 * Stateless mapper, shared through INSTANCE, that ReplayBookmarkSearch uses to reduce the search
 * response to its first bookmark.
 */
package app.bookmarks;

import app.bookmark.Bookmark;
import app.bookmark.model.MicroServiceBookmark;
import app.continuewatching2.ContinueWatchingItemMapper;

import java.util.List;

public final class FirstBookmarkMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final FirstBookmarkMapper INSTANCE = new FirstBookmarkMapper();

    public FirstBookmarkMapper() {
        super(1);
    }

    public final Bookmark invoke(List<MicroServiceBookmark> microServiceBookmarks) {
        // An empty list gives null rather than an error, so FetchBookmarkTask hands null to its
        // future; [A, B] gives A converted and B ignored.
        MicroServiceBookmark first = kotlin.collections.CollectionsKt.firstOrNull(microServiceBookmarks);
        return first == null ? null : ContinueWatchingItemMapper.INSTANCE.mapBasicItem(first);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }
}

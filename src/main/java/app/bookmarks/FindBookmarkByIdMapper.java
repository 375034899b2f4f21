/*
 * Turns the search response for getBookmarkItem into one Bookmark: the first element whose content
 * id or title id equals the task's mediaId, converted by ContinueWatchingItemMapper.
 */
package app.bookmarks;

import app.bookmark.Bookmark;
import app.bookmark.model.MicroServiceBookmark;
import app.continuewatching2.ContinueWatchingItemMapper;

import java.util.List;
import java.util.NoSuchElementException;

public final class FindBookmarkByIdMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FindBookmarkByIdQuery query;

    public final Bookmark invoke(List<MicroServiceBookmark> bookmarks) {
        for (MicroServiceBookmark element : bookmarks) {
            // areEqual compares null-safely; with mediaId "m1", [A(content "x", title "m1"),
            // B(content "m1")] yields A, because list order decides.
            if (kotlin.jvm.internal.Intrinsics.areEqual(element.getContentId(), query.task.mediaId) || kotlin.jvm.internal.Intrinsics.areEqual(element.getTitleId(), query.task.mediaId)) {
                return ContinueWatchingItemMapper.INSTANCE.mapBasicItem(element);
            }
        }

        // No match, including an empty response, throws rather than returning null.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }

    public FindBookmarkByIdMapper(FindBookmarkByIdQuery query) {
        super(1);
        this.query = query;
    }
}

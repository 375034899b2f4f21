/*
 * Callback for a loaded BookmarkFeed on a LogoLoader. It keeps only the bookmarks that carry
 * content and publishes them as the item list. It then rebuilds the selection map so that every
 * kept bookmark starts unselected, and finally clears the refresh flag.
 */
package app.epg.channels.actions;

import androidx.databinding.ObservableArrayMap;
import app.bookmark.Bookmark;
import app.bookmark.BookmarkFeed;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemsFilteredHandler extends Lambda implements Function1 {
    public final LogoLoader presenter;

    public final void handleFilteredItems(BookmarkFeed cachedFeed) {
        Iterable bookmarks = cachedFeed.getBookmarks();
        ArrayList filtered = new ArrayList();

        Iterator iterator = bookmarks.iterator();

        while (iterator.hasNext()) {
            Object next = iterator.next();

            Bookmark it = (Bookmark) next;

            boolean hasContent;
            // A bookmark is kept if any one of listing, media item or recording is non-null; for
            // example, a bookmark with only a recording stays, while one with none of the three is
            // dropped.
            if (it.getListing() != null || it.getMediaItem() != null || it.getRecording() != null) {
                hasContent = true;
            } else {
                hasContent = false;
            }

            if (hasContent) {
                filtered.add(next);
            }
        }

        presenter.itemsState().set(filtered);
        // Clearing the map first means keys from an earlier feed do not remain beside the new
        // ones.
        presenter.selectionMapState().clear();
        Iterator iterator2 = filtered.iterator();

        while (iterator2.hasNext()) {
            Bookmark it2 = (Bookmark) iterator2.next();


            ObservableArrayMap<String, Boolean> map = presenter.selectionMapState();

            String event = it2.getListingId();

            // The key prefers the listing id and falls back to the media item id, the same order
            // BookmarkTitleHandler uses. Bookmarks that share a key collapse into one map entry.
            String key = event != null ? event : it2.getMediaItemId();

            map.put(key, Boolean.valueOf(false));
        }

        presenter.refreshState().set(Boolean.valueOf(false));
    }

    @Override
    public Object invoke(Object p1) {
        handleFilteredItems((BookmarkFeed) p1);
        return Unit.INSTANCE;
    }

    public ItemsFilteredHandler(LogoLoader presenter) {
        super(1);
        this.presenter = presenter;
    }
}

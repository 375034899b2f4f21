/*
 * Handles a loaded BookmarkFeed for a continue-watching row. It drops bookmarks that point at
 * nothing, gives the rest to the adapter, and reports the adapter to the presenter under the menu
 * item's id.
 */
package app.channels.loader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.bookmark.Bookmark;
import app.bookmark.BookmarkFeed;
import app.home.rows.ContinueWatchingAdapter;
import app.settings.model.MenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelFilterHandler extends Lambda implements Function1 {
    public final BaseFeedPresenter presenter;
    public final ContinueWatchingAdapter continueWatching;
    public final MenuItem item;

    public ChannelFilterHandler(BaseFeedPresenter baseFeedPresenter, ContinueWatchingAdapter continueWatching, MenuItem item) {
        super(1);
        this.presenter = baseFeedPresenter;
        this.continueWatching = continueWatching;
        this.item = item;
    }

    @Override
    public Object invoke(Object obj) {
        filterAndSubmit((BookmarkFeed) obj);
        return Unit.INSTANCE;
    }

    public final void filterAndSubmit(BookmarkFeed bookmarkFeed) {
        Iterable<Bookmark> bookmarks = bookmarkFeed.getBookmarks();
        Collection arrayList = new ArrayList();
        for (Object next : bookmarks) {
            Bookmark bookmark = (Bookmark) next;
            // A bookmark is kept when any of listing, media item or recording is set. For example,
            // one with only a recording is kept, and one with all three null is skipped.
            if (!(bookmark.getListing() == null && bookmark.getMediaItem() == null && bookmark.getRecording() == null)) {
                arrayList.add(next);
            }
        }
        // Items are set before updateKeys, so the presenter receives the adapter already holding
        // the filtered list, which is a new list built here rather than the feed's own collection.
        this.continueWatching.setItems((List) arrayList);
        this.presenter.updateKeys(this.item.getId(), this.continueWatching);
    }
}

/*
 * Callback invoked with Unit. It turns the captured bookmarks into string keys in list order and
 * hands those keys, together with the captured counter, to the presenter's onPageLoaded.
 */
package app.epg.channels.actions;

import androidx.databinding.ObservableInt;
import app.bookmark.Bookmark;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BookmarkTitleHandler extends Lambda implements Function1 {
    public final LogoLoader presenter;

    public final List items;

    public final ObservableInt state;

    public final void handleTitles(Unit it) {
        Iterable bookmarks = this.items;
        // Capacity is the list size, or 10 when the iterable is not a collection.
        ArrayList keys = new ArrayList(CollectionsKt.collectionSizeOrDefault(bookmarks, 10));
        Iterator iterator = bookmarks.iterator();

        while (iterator.hasNext()) {
            Bookmark bookmark = (Bookmark) iterator.next();
            // The key is the listing id, falling back to the media item id. When both are null,
            // the Kotlin null check throws a NullPointerException, so every bookmark must carry
            // one of the two ids.
            String key = bookmark.getListingId();
            if (key == null) {
                key = bookmark.getMediaItemId();
                if (key == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            keys.add(key);
        }

        this.presenter.onPageLoaded(keys, this.state);
    }

    @Override
    public Object invoke(Object p1) {
        handleTitles((Unit) p1);
        return Unit.INSTANCE;
    }

    public BookmarkTitleHandler(LogoLoader presenter, List items, ObservableInt state) {
        super(1);
        this.presenter = presenter;
        this.items = items;
        this.state = state;
    }
}

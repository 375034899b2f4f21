/*
 * Takes a successful continue-watching feed for PagedLoader and keeps only the bookmarks that
 * point at a listing, a media item or a recording. Those are appended to the loader's pages. It
 * then sets loading to true when the pages are empty and ends refreshing.
 */
package app.catalog.view;

import app.bookmark.Bookmark;
import app.bookmark.BookmarkFeed;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;

public final class ValidItemsCallback extends Lambda implements Function1 {
    public final void accept(BookmarkFeed feed) {
        ObservableArrayList pages = pagedLoader.getPages();
        Iterable bookmarks = feed.getBookmarks();
        Collection validBookmarks = new ArrayList();
        // Keep only bookmarks that point at a listing, a media item or a recording.
        for (Object element : bookmarks) {
            boolean validBookmark;
            Object item = element;
            Bookmark bookmark = (Bookmark) item;
            if (bookmark.getListing() != null || bookmark.getMediaItem() != null || bookmark.getRecording() != null) {
                validBookmark = true;
            } else {
                validBookmark = false;
            }
            if (validBookmark) {
                validBookmarks.add(element);
            }
        }
        // Appends rather than replaces; PagedLoader.load clears the pages before each request.
        pages.addAll(validBookmarks);

        ObservableBoolean observableBoolean = pagedLoader.getLoading();
        boolean empty;
        // Example: in a feed of three bookmarks where one has none of the three targets, two pages
        // are added and loading becomes false. A feed with no valid bookmarks leaves the pages
        // empty, so loading is true.
        if (pagedLoader.getPages().size() == 0) {
            empty = true;
        } else {
            empty = false;
        }

        observableBoolean.set(empty);
        pagedLoader.getRefreshing().set(false);
    }

    @Override
    public Object invoke(Object obj) {
        accept((BookmarkFeed) obj);
        return Unit.INSTANCE;
    }

    public ValidItemsCallback(PagedLoader pagedLoader) {
        super(1);
        this.pagedLoader = pagedLoader;
    }

    public final PagedLoader pagedLoader;
}

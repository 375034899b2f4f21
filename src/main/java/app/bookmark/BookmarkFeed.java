/*
 * Holds a list of Bookmark objects and compares, hashes and prints by that list alone; the list
 * may be null and then hashes to 0.
 */
package app.bookmark;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BookmarkFeed {

    public final List<Bookmark> bookmarks;

    public BookmarkFeed(List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
    }

    public final List<Bookmark> getBookmarks() {
        return this.bookmarks;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BookmarkFeed) {
                BookmarkFeed feed = (BookmarkFeed) other;
                // List equality checks order and each element's equals, so two feeds match only
                // when they hold the same bookmarks, field for field, in the same sequence.
                if (Intrinsics.areEqual(this.bookmarks, feed.bookmarks)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List<Bookmark> bookmarks = this.bookmarks;
        return bookmarks != null ? bookmarks.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "BookmarkFeed(bookmarks=" + this.bookmarks + ")";
    }
}

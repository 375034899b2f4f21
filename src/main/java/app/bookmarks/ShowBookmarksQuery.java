/*
 * Session-to-request step for FetchBookmarkListTask. It builds a search with the string "show" in
 * the fourth argument, optionally narrowed to one show id, and maps every returned item with
 * ToBookmarkListMapper into a list of Bookmarks.
 */
package app.bookmarks;

import app.account.model.Customer;
import app.account.model.WebSession;
import app.bookmark.Bookmark;
import app.bookmark.model.BookmarkSearchRequestBody;

import java.util.List;

public final class ShowBookmarksQuery extends kotlin.jvm.internal.Lambda<app.observable.ObservableFuture<List<Bookmark>>>
        implements kotlin.jvm.functions.Function1<WebSession, app.observable.ObservableFuture<List<Bookmark>>> {
    public final FetchBookmarkListTask task;

    @Override
    public final app.observable.ObservableFuture<List<Bookmark>> invoke(WebSession session) {
        final List statuses = kotlin.collections.CollectionsKt.listOf(new String[]{"partially-watched", "fully-watched"});
        final String profileIdentifier = task.profileId;
        Customer customer = session.getCustomer();
        String householdIdentifier = customer != null ? customer.getHouseholdId() : null;

        MicroServiceBookmarksRepository.getCompanion();
        final String mediaId = task.mediaId;
        // A null mediaId gives a null list rather than a list holding null, so getBookmarks(null)
        // sends null in the sixth argument; "s1" sends ["s1"].
        final List showIds = mediaId != null ? kotlin.collections.CollectionsKt.listOf(mediaId) : null;

        final BookmarkSearchRequestBody bookmarkSearchRequestBody = new BookmarkSearchRequestBody(profileIdentifier, householdIdentifier, statuses, "show",
                       (List<String>) null, showIds, (List<String>) null, (Integer) null, (List<String>) null);

        MicroServiceBookmarksRepository owner = task.owner;
        // No limit is set here (the eighth argument is null), unlike UpdateBookmarksTask.
        return owner.createRequest((Class) List.class, MicroServiceBookmarksRepository.getMicroService(owner).searchBookmarks(bookmarkSearchRequestBody), ToBookmarkListMapper.INSTANCE, null);
    }

    public ShowBookmarksQuery(FetchBookmarkListTask task) {
        super(1);
        this.task = task;
    }
}

package app.bookmarks;

import app.account.model.Customer;
import app.account.model.WebSession;
import app.bookmark.Bookmark;
import app.bookmark.model.BookmarkSearchRequestBody;

import java.util.List;

/**
 * Builds the list search for getBookmarks: watched statuses, profile and household, and the fixed
 * value "show" in the fourth field.
 */
public final class ShowBookmarksQuery extends i.f.b.l_2<c.h.a.a.w<List<Bookmark>>>
        implements i.f.a.b_2<WebSession, c.h.a.a.w<List<Bookmark>>> {
    public final FetchBookmarkListTask task;

    @Override
    public final c.h.a.a.w<List<Bookmark>> invoke(WebSession session) {
        final List statuses = i.a.l_2.b(new String[]{"partially-watched", "fully-watched"});
        final String profileIdentifier = task.profileId;
        Customer customer = session.getCustomer();
        String householdIdentifier = customer != null ? customer.getHouseholdId() : null;

        BookmarksRepository2.getCompanion();
        final String mediaId = task.mediaId;
        // A null mediaId leaves the sixth field null, so the search is not narrowed to one show.
        // Otherwise the field holds a one-element list.
        final List showIds = mediaId != null ? i.a.k_2.a(mediaId) : null;

        final BookmarkSearchRequestBody bookmarkSearchRequestBody = new BookmarkSearchRequestBody(profileIdentifier, householdIdentifier, statuses, "show",
                       (List<String>) null, showIds, (List<String>) null, (Integer) null, (List<String>) null);

        BookmarksRepository2 owner = task.owner;
        // ToBookmarkListMapper turns each result element into one Bookmark.
        return owner.createRequest(List.class, BookmarksRepository2.getMicroService(owner).searchBookmarks(bookmarkSearchRequestBody), ToBookmarkListMapper.INSTANCE, null);
    }

    public ShowBookmarksQuery(FetchBookmarkListTask task) {
        super(1);
        this.task = task;
    }
}

package app.bookmarks;

import app.account.model.Customer;
import app.account.model.WebSession;
import app.bookmark.Bookmark;
import app.bookmark.model.BookmarkSearchRequestBody;

import java.util.List;

/**
 * Builds the search for getBookmarkById: watched statuses, profile and household, and mediaId in
 * the seventh field, not the fifth.
 */
public final class FindBookmarkByMediaQuery extends i.f.b.l_2<c.h.a.a.w<Bookmark>>
        implements i.f.a.b_2<WebSession, c.h.a.a.w<Bookmark>> {
    public final FetchBookmarkByMediaTask task;

    @Override
    public final c.h.a.a.w<Bookmark> invoke(WebSession it) {
        final List statuses = i.a.l_2.b(new String[]{"partially-watched", "fully-watched"});
        final String profileIdentifier = task.profileId;
        Customer customer = it.getCustomer();
        // The household ID is null when the session has no customer. No content-type filter is
        // set.
        final BookmarkSearchRequestBody bookmarkSearchRequestBody = new BookmarkSearchRequestBody(profileIdentifier, (customer != null ? customer.getHouseholdId() : null), statuses, (String) null, (List<String>) null, (List<String>) null, i.a.k_2.a(task.mediaId), (Integer) null, (List<String>) null);
        BookmarksRepository2 owner = task.owner;
        // A new mapper is made for each query because it reads mediaId from this query's task.
        return owner.createRequest(List.class, BookmarksRepository2.getMicroService(owner).searchBookmarks(bookmarkSearchRequestBody), new FindBookmarkByIdMapperAlt(this), null);
    }

    public FindBookmarkByMediaQuery(FetchBookmarkByMediaTask task) {
        super(1);
        this.task = task;
    }
}

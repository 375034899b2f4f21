/*
 * Session-to-request step that FetchBookmarkByMediaTask passes to flatMap. It builds a bookmark
 * search for the task's profile and the session's household, sends it through the microservice,
 * and wraps it with createRequest so FindBookmarkByMediaMapper picks the matching element.
 */
package app.bookmarks;

import app.account.model.Customer;
import app.account.model.WebSession;
import app.bookmark.Bookmark;
import app.bookmark.model.BookmarkSearchRequestBody;

import java.util.List;

public final class FindBookmarkByMediaQuery extends kotlin.jvm.internal.Lambda<app.observable.ObservableFuture<Bookmark>>
        implements kotlin.jvm.functions.Function1<WebSession, app.observable.ObservableFuture<Bookmark>> {
    public final FetchBookmarkByMediaTask task;

    @Override
    public final app.observable.ObservableFuture<Bookmark> invoke(WebSession it) {
        // The status strings are the same two used by every search in this package.
        final List statuses = kotlin.collections.CollectionsKt.listOf(new String[]{"partially-watched", "fully-watched"});
        final String profileIdentifier = task.profileId;
        Customer customer = it.getCustomer();
        // Unlike FindBookmarkByIdQuery, mediaId is sent as a one-element list in the seventh
        // argument and the fifth is left null; household id is null without a customer.
        final BookmarkSearchRequestBody bookmarkSearchRequestBody = new BookmarkSearchRequestBody(profileIdentifier, (customer != null ? customer.getHouseholdId() : null), statuses, (String) null, (List<String>) null, (List<String>) null, kotlin.collections.CollectionsKt.listOf(task.mediaId), (Integer) null, (List<String>) null);
        MicroServiceBookmarksRepository owner = task.owner;
        // FindBookmarkByMediaMapper reads mediaId back through this query's task to choose the
        // result.
        return owner.createRequest((Class) List.class, MicroServiceBookmarksRepository.getMicroService(owner).searchBookmarks(bookmarkSearchRequestBody), new FindBookmarkByMediaMapper(this), null);
    }

    public FindBookmarkByMediaQuery(FetchBookmarkByMediaTask task) {
        super(1);
        this.task = task;
    }
}

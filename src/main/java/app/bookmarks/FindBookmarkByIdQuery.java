/*
 * Session-to-request step that FetchBookmarkByIdTask passes to flatMap. From the WebSession and
 * the task's ids it builds a bookmark search request and returns the future that createRequest
 * makes from the microservice call, with FindBookmarkByIdMapper choosing the single result.
 */
package app.bookmarks;

import app.account.model.Customer;
import app.account.model.WebSession;
import app.bookmark.Bookmark;
import app.bookmark.model.BookmarkSearchRequestBody;

import java.util.List;

public final class FindBookmarkByIdQuery extends kotlin.jvm.internal.Lambda<app.observable.ObservableFuture<Bookmark>>
        implements kotlin.jvm.functions.Function1<WebSession, app.observable.ObservableFuture<Bookmark>> {
    public final FetchBookmarkByIdTask task;

    @Override
    public final app.observable.ObservableFuture<Bookmark> invoke(WebSession session) {
        // Every search built in these files sends these same two status strings.
        final List statuses = kotlin.collections.CollectionsKt.listOf(new String[]{"partially-watched", "fully-watched"});
        final String profileIdentifier = task.profileId;
        Customer customer = session.getCustomer();
        // Household id is null when the session has no customer; mediaId goes in as a one-element
        // list in the fifth argument, the slot ReplayBookmarkSearch also uses, while
        // FindBookmarkByMediaQuery uses the seventh.
        final BookmarkSearchRequestBody bookmarkSearchRequestBody = new BookmarkSearchRequestBody(profileIdentifier, (customer != null ? customer.getHouseholdId() : null), statuses, (String) null, kotlin.collections.CollectionsKt.listOf(task.mediaId), (List<String>) null, (List<String>) null, (Integer) null, (List<String>) null);
        MicroServiceBookmarksRepository owner = task.owner;
        // The mapper gets this query so it can read mediaId back through task.
        return owner.createRequest((Class) List.class, MicroServiceBookmarksRepository.getMicroService(owner).searchBookmarks(bookmarkSearchRequestBody), new FindBookmarkByIdMapper(this), null);
    }

    public FindBookmarkByIdQuery(FetchBookmarkByIdTask task) {
        super(1);
        this.task = task;
    }
}

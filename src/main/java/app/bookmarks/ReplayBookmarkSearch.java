/*
 * Session-to-request step for FetchBookmarkTask. It searches for mediaId among the bookmarks of
 * the task's profile and the session's household, with a "replay" list added, and maps the
 * response with FirstBookmarkMapper, so the future yields the first bookmark or null.
 */
package app.bookmarks;

import app.account.model.Customer;
import app.account.model.WebSession;
import app.bookmark.Bookmark;
import app.bookmark.model.BookmarkSearchRequestBody;

import java.util.List;

public final class ReplayBookmarkSearch extends kotlin.jvm.internal.Lambda<app.observable.ObservableFuture<Bookmark>>
        implements kotlin.jvm.functions.Function1<WebSession, app.observable.ObservableFuture<Bookmark>> {
    public final FetchBookmarkTask task;

    @Override
    public final app.observable.ObservableFuture<Bookmark> invoke(WebSession session) {
        final List statuses = kotlin.collections.CollectionsKt.listOf(new String[]{"partially-watched", "fully-watched"});
        final String profileIdentifier = task.profileId;
        Customer customer = session.getCustomer();
        String householdIdentifier = (customer != null ? customer.getHouseholdId() : null);
        // mediaId goes into the fifth argument as a one-element list, as in FindBookmarkByIdQuery,
        // and the "replay" list into the ninth, which the other single-bookmark queries leave
        // null.
        final List contentTypes = kotlin.collections.CollectionsKt.listOf("replay");
        final List mediaIdentifier = kotlin.collections.CollectionsKt.listOf(task.mediaId);
        final BookmarkSearchRequestBody bookmarkSearchRequestBody = new BookmarkSearchRequestBody(profileIdentifier, householdIdentifier, statuses, (String) null, mediaIdentifier, (List<String>) null, (List<String>) null, (Integer) null, contentTypes);
        MicroServiceBookmarksRepository owner = task.owner;
        // No id check follows the search: whatever comes first in the response is taken, unlike
        // the two Find*Mapper classes that compare content and title ids.
        return owner.createRequest((Class) List.class, MicroServiceBookmarksRepository.getMicroService(owner).searchBookmarks(bookmarkSearchRequestBody), FirstBookmarkMapper.INSTANCE, null);
    }

    public ReplayBookmarkSearch(FetchBookmarkTask task) {
        super(1);
        this.task = task;
    }
}

/*
 * Executor task behind updateBookmarks. Unlike the Fetch*Task classes, it fetches the session
 * directly and builds the search itself, with no id filters and only a result limit. It then
 * blocks on the request and hands the resulting BookmarkFeed to the future, where
 * StoreBookmarksHandler or LogErrorHandler picks it up.
 */
package app.bookmarks;

import app.account.model.Customer;
import app.account.model.WebSession;
import app.bookmark.BookmarkFeed;
import app.bookmark.model.BookmarkSearchRequestBody;
import app.login.session.SessionManager;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import java.util.List;

public final class UpdateBookmarksTask implements Runnable {
    public final ConcreteMutableObservableFuture future;

    public final MicroServiceBookmarksRepository owner;

    public final String profileId;

    public final boolean showAll;

    @Override
    public final void run() {
        try {
            ConcreteMutableObservableFuture target = future;
            SessionManager sessionManager = MicroServiceBookmarksRepository.getAccountManager(owner);
            // The ordering matches the fetch tasks: the ready wait (5000L) comes first, then the
            // session fetch, whose get(30000L) blocks this executor thread.
            MicroServiceBookmarksRepository.getSessionHolder(owner).getReady().block(5000L);

            WebSession session = (WebSession) sessionManager.fetchSession(false).get(30000L);

            final List statuses = kotlin.collections.CollectionsKt.listOf(new String[] {"partially-watched", "fully-watched"});
            final String profileIdentifier = this.profileId;
            Customer customer = session.getCustomer();
            String householdIdentifier = customer != null ? customer.getHouseholdId() : null;

            Integer limit;

            // When showAll is true the limit sent is 30, when false it is 100; it is the eighth
            // argument and the only filter besides profile, household and statuses.
            if (this.showAll) {
                MicroServiceBookmarksRepository.getCompanion();
                limit = MicroServiceBookmarksRepository.DEFAULT_SHOW_ALL_LIMIT;
            } else {
                MicroServiceBookmarksRepository.getCompanion();
                limit = MicroServiceBookmarksRepository.DEFAULT_LIMIT;
            }

            BookmarkSearchRequestBody bookmarkSearchRequestBody = new BookmarkSearchRequestBody(profileIdentifier, householdIdentifier, statuses, null, null, null, null, limit, null);

            // A second blocking get(30000L) waits for the search itself, so one run can hold the
            // thread for the ready wait plus two bounded gets; any Throwable, including a failed
            // cast, goes to the catch.
            target.onResult((BookmarkFeed) owner.createRequest((Class) List.class, MicroServiceBookmarksRepository.getMicroService(owner).searchBookmarks(bookmarkSearchRequestBody), ToBookmarkCollectionMapper.INSTANCE, null).get(30000L));
        } catch (Throwable e) {
            this.future.onResult(e);
        }
    }

    public UpdateBookmarksTask(ConcreteMutableObservableFuture future, MicroServiceBookmarksRepository owner, String profileId, boolean showAll) {
        this.future = future;
        this.owner = owner;
        this.profileId = profileId;
        this.showAll = showAll;
    }
}

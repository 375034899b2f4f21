/*
 * Loads the continue-watching feed into an observable list of bookmarks. load cancels any request
 * still running, clears the pages and sets the refreshing flag, then asks the repository for
 * pageSize items. ValidItemsCallback appends the usable bookmarks on success and LoadErrorHandler
 * handles failure; both end the refresh. The loading flag ends up true whenever the loader has no
 * pages.
 */
package app.catalog.view;

import app.lifecycle.LifecycleItem;
import app.bookmark.Bookmark;
import app.bookmark.BookmarkFeed;
import app.continuewatching2.ContinueWatchingRepository;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LifecycleOwner;

import app.observable.ObservableFuture;

import java.util.LinkedHashMap;

public final class PagedLoader extends LifecycleItem {
    /**
     * Kept so that the next load can cancel a request that is still running.
     */
    public ObservableFuture<BookmarkFeed> loadJob;
    public final int pageSize;
    public final ObservableArrayList<Bookmark> pages;
    public final ObservableBoolean loading;
    public final ObservableBoolean refreshing;
    public final ContinueWatchingRepository repository;

    public PagedLoader(ContinueWatchingRepository continueWatchingRepository, int pageSize) {

        this.repository = continueWatchingRepository;
        this.pageSize = pageSize;
        this.pages = new ObservableArrayList<>();
        this.loading = new ObservableBoolean();
        this.refreshing = new ObservableBoolean();
    }

    public final ObservableArrayList<Bookmark> getPages() {
        return this.pages;
    }

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    public final void load(LifecycleOwner lifecycleOwner) {

        ObservableFuture<BookmarkFeed> observableFuture = this.loadJob;
        if (observableFuture != null) {
            // Cancelling first keeps an older request from appending its bookmarks after the clear
            // below, since the success callback adds to the list rather than replacing it.
            observableFuture.cancel();
        }
        this.pages.clear();
        this.loading.set(false);
        this.refreshing.set(true);
        this.loadJob = ContinueWatchingRepository.ContinueWatchingRepositoryDefaults.getContinueWatching(this.repository, this.pageSize, new LinkedHashMap<>(), false, 4, null).onSuccess(new ValidItemsCallback(this))
                .onError(new LoadErrorHandler(this))
                .observe(lifecycleOwner);

    }


    public final ObservableBoolean getRefreshing() {
        return this.refreshing;
    }
}

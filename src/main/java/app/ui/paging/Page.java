/*
 * One page of a paged source. fetch requests the page from its PageProvider, zipped with the
 * session profile. PageLoadHandler then stores the items the provider extracts and runs the
 * caller's callback, while PageErrorHandler reports failures. The loading and loaded flags decide
 * whether fetch starts a request, and the pending request is kept so onDestroy can cancel it.
 */
package app.ui.paging;

import android.content.Context;

import app.account.model.SessionPermissions;
import app.login.session.SessionManager;
import app.lifecycle.LifecycleItem;
import app.observable.Markers;
import app.observable.ObservableFuture;

import kotlin.Unit;

import java.util.List;

public final class Page<T, U> extends LifecycleItem {
    public boolean loading;
    public boolean loaded;
    public ObservableFuture<?> request;
    public final Context context;
    public final SessionManager scheduler;
    public final PageProvider<T, U> source;
    /**
     * As PagedCatalog builds pages, pageIndex holds the first item offset and pageSize the end
     * offset. For example, the second page gets 30 and 60.
     */
    public final int pageIndex;
    public final int pageSize;
    public List<? extends T> items;

    public Page(Context context, SessionManager scheduler, PageProvider<T, U> source, int pageIndex, int pageSize) {
        this.context = context;
        this.scheduler = scheduler;
        this.source = source;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.items = kotlin.collections.CollectionsKt.emptyList();
    }

    public static final Context getContext(Page page) {
        return page.context;
    }

    public static final PageProvider getSource(Page page) {
        return page.source;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObservableFuture<?> objectObservableFuture = this.request;
        if (objectObservableFuture != null) {
            objectObservableFuture.cancel();
        }

    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final List<T> getItems() {
        return (List<T>) this.items;
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final void setItems(List<? extends T> value) {
        this.items = value;
    }

    public final void setLoaded(boolean value) {
        this.loaded = value;
    }

    /**
     * Returns false only while loading is set. A page already marked loaded returns true without
     * starting a new request.
     */
    public final boolean fetch(kotlin.jvm.functions.Function3<? super U, ? super SessionPermissions, ? super Page<T, U>, Unit> callback) {
        if (this.loading) {
            return false;
        } else if (this.loaded) {
            return true;
        } else {
            // loaded is set before the request starts, so a second fetch made during the request
            // returns early instead of issuing a duplicate.
            this.loaded = true;
            // the page request is delivered together with the session permissions
            ObservableFuture observableFuture = ObservableFuture.Companion.zip(this.source.requestPage(this),
                    this.scheduler.getProfileAsync())
                .onSuccess(new PageLoadHandler(this, callback)).onError(new PageErrorHandler(this));
            observableFuture.observeOn(Markers.defaultMarker());
            this.request = observableFuture;
            return true;
        }
    }

    public final void setLoading(boolean value) {
        this.loading = value;
    }
}

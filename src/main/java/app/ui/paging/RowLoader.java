/*
 * Loads the lane list for a query and sort and turns it into RowItem lanes. load fetches the list
 * of CollateCharacter entries from the media client. ListLoadHandler stores it and calls populate,
 * which rebuilds one RowItem per entry and hands the rows to the LanesAdapter. Each RowItem later
 * fetches its own items through requestRow. onDestroy cancels outstanding requests and resets
 * every row.
 */
package app.ui.paging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.media.detail.CollateCharacter;
import app.media.detail.MediaGroupFeed;
import app.content.mapping.MediaRepository;
import app.login.session.SessionManager;
import app.lifecycle.LifecycleItem;
import app.timesync.TimeProvider;
import app.lifecycle2.ActivityTracker;
import com.media.tv.app.ui.lanes.LanesAdapter;
import app.observable.Markers;
import app.observable.ObservableFuture;

import androidx.databinding.ObservableBoolean;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RowLoader extends LifecycleItem {

    /**
     * Holds the last list received by ListLoadHandler; populate builds the rows from it.
     */
    public List<CollateCharacter> items;
    /**
     * populate rebuilds the rows in place, so getRows always returns this same list instance.
     */
    public final List<RowItem> rows;

    public ObservableFuture<?> pageRequest;
    public ObservableFuture<?> countRequest;
    public String sortKey;
    public String sortOrder;
    public String query;

    public final ObservableBoolean loadingState;
    public final MediaRepository client;
    public final ActivityTracker cache;
    public final TimeProvider settings;
    public final SessionManager scheduler;
    public final Context context;

    public RowLoader(
        Context context,
        MediaRepository client,
        ActivityTracker cache_,
        TimeProvider settings,
        SessionManager scheduler_
    ) {
        this.context = context;
        this.client = client;
        this.cache = cache_;
        this.settings = settings;
        this.scheduler = scheduler_;
        this.loadingState = new ObservableBoolean(true);
        this.items = kotlin.collections.CollectionsKt.emptyList();
        this.rows = new ArrayList<>();
    }

    public static final Context getContext(RowLoader loader) {
        return loader.context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObservableFuture<?> objectObservableFuture = this.pageRequest;
        if (objectObservableFuture != null) {
            objectObservableFuture.cancel();
        }

        objectObservableFuture = this.countRequest;
        if (objectObservableFuture != null) {
            objectObservableFuture.cancel();
        }

        Iterator<RowItem> rowIterator = this.rows.iterator();

        while (rowIterator.hasNext()) {
            RowItem row = rowIterator.next();
            row.reset();
        }

        this.sortKey = null;
        // query becomes the empty string and sortKey becomes null, while sortOrder keeps its value
        // for the next comparison in load.
        this.query = "";
    }

    public final List<RowItem> getRows() {
        return this.rows;
    }

    public final ObservableBoolean getLoadingState() {
        return this.loadingState;
    }

    /**
     * Static entry point used by ListLoadHandler; it forwards to populate.
     */
    public static final boolean tryPopulate(RowLoader loader, kotlin.jvm.functions.Function0 onLoaded) {
        return loader.populate(onLoaded);
    }

    public final void setItems(List<CollateCharacter> value) {
        this.items = value;
    }

    public final void load(
        String query,
        LanesAdapter listener,
        String sortKey,
        String sortOrder,
        kotlin.jvm.functions.Function0<Unit> onLoaded
    ) {
        // A load with the same query, sortKey and sortOrder as the current ones does nothing.
        // After onDestroy the query is "", so a repeated load with a non-empty query starts again.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.query, query) ||
            !kotlin.jvm.internal.Intrinsics.areEqual(this.sortKey, sortKey) ||
            !kotlin.jvm.internal.Intrinsics.areEqual(this.sortOrder, sortOrder)) {
            this.onDestroy();
            this.query = query;
            this.sortKey = sortKey;
            this.sortOrder = sortOrder;
            this.loadingState.set(true);
            // The loader is passed to both handlers so they can reach its context, items and rows.
            ObservableFuture<List<CollateCharacter>> observableFuture = this.client.getFeedCollage(query, sortKey, sortOrder)
                .onSuccess(new ListLoadHandler(this, onLoaded, listener))
                .onError(new ListErrorHandler(this));
            observableFuture.observeOn(Markers.defaultMarker());
            this.pageRequest = observableFuture;
        }
    }

    public final boolean populate(kotlin.jvm.functions.Function0<Unit> onLoaded) {
        // Old rows are reset first, so their pending requests are cancelled before the list is
        // cleared.
        Iterator<RowItem> rowIterator = this.rows.iterator();

        while (rowIterator.hasNext()) {
            RowItem row = rowIterator.next();
            row.reset();
        }

        this.rows.clear();
        // An empty list builds no rows. onLoaded is posted to the main thread, and returning false
        // tells the caller to leave the adapter and the loading flag unchanged.
        if (this.items.isEmpty()) {
            // without a callback a null runnable is posted
            (new Handler(Looper.getMainLooper()))
                .post((Runnable) (onLoaded != null ? new RunnableAction(onLoaded) : null));
            return false;
        } else {
            Iterator<CollateCharacter> itemIterator = this.items.iterator();

            while (itemIterator.hasNext()) {
                CollateCharacter item = itemIterator.next();
                // Each row shares this loader, cache, settings and session manager, and takes the
                // list entry as its own source.
                this.rows.add(
                    new RowItem(this.context, this, item, this.cache,
                        this.settings, this.scheduler
                    )
                );
                item.getFacetCount();
            }

            return true;
        }
    }

    public final ObservableFuture<MediaGroupFeed> requestRow(RowItem row) {
        // Uses the loader's current query, sortKey and sortOrder, the row's source, and a fixed
        // "sortTitle" argument.
        return this.client.getFeedItemsPage(this.query, row.getSource(), "sortTitle", this.sortKey, this.sortOrder);
    }
}

/*
 * Holds a watchlist and exposes it as an observable list, shown either in load order or sorted
 * with NameComparator. load cancels any earlier request and sets loading. The request's result
 * goes to ListUpdateHandler on success or ListErrorHandler on failure, and both clear loading.
 * Those handlers store results in currentItems through the static helpers, and publish decides
 * what the observable items show.
 */
package app.catalog.view;

import android.content.Context;

import app.lifecycle.LifecycleItem;
import app.channels.list.ChannelStreamItem;
import app.watchlist2.WatchlistApi;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import app.observable.ObservableFuture;

import i.a.G;
import kotlin.TuplesKt;

import java.util.Comparator;
import java.util.List;

public final class SortableListModel extends LifecycleItem {

    public final Context context;
    /**
     * The last loaded list in load order; sorting never changes it, so switching back to ascending
     * restores the original order.
     */
    public List<? extends ChannelStreamItem> currentItems = kotlin.collections.CollectionsKt.emptyList();
    public ObservableFuture<List<ChannelStreamItem>> loadJob;
    public final ObservableField<List<ChannelStreamItem>> items;
    public final ObservableBoolean loading;
    /**
     * Set by sortAscending and sortDescending; it is kept across loads.
     */
    public boolean sortDescending;


    public final WatchlistApi repository;

    public SortableListModel(Context context, WatchlistApi repository) {

        this.context = context;
        this.repository = repository;
        this.items = new ObservableField<>();
        this.loading = new ObservableBoolean();
    }

    public static final void refresh(SortableListModel model) {
        model.publish();
    }

    public static final Context access$getContext$p(SortableListModel model) {
        return model.context;
    }

    public static final List getItemsList(SortableListModel model) {
        return model.currentItems;
    }

    public static final void setItems(SortableListModel model, List items) {
        model.currentItems = items;
    }

    public final void publish() {
        // An empty list is never published here, so switching the sort while there are no items
        // leaves items unchanged.
        if (!this.currentItems.isEmpty()) {
            if (this.sortDescending) {
                // sortedWith returns a new list and leaves currentItems in load order.
                this.items.set(kotlin.collections.CollectionsKt.sortedWith((Iterable) this.currentItems, (Comparator) new NameComparator()));
            } else {
                this.items.set((List) this.currentItems);
            }
        }
    }

    public final ObservableField<List<ChannelStreamItem>> getItems() {
        return this.items;
    }

    public final boolean isSortDescending() {
        return this.sortDescending;
    }

    /**
     * Ascending here means the load order as received; no comparator is applied.
     */
    public final void sortAscending() {
        this.sortDescending = false;
        publish();
    }

    public final void sortDescending() {
        this.sortDescending = true;
        publish();
    }

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    public final void load(LifecycleOwner lifecycleOwner) {
        // The previous request is cancelled so that its late result cannot overwrite the list
        // loaded here.
        ObservableFuture<List<ChannelStreamItem>> observableFuture = this.loadJob;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        this.loading.set(true);
        WatchlistApi watchlistApi = this.repository;
        this.loadJob = WatchlistApi.DefaultImpls.getWatchListWithDefaults(watchlistApi, -1, G.c(TuplesKt.to("range", null)), false, 4, null).onSuccess(new ListUpdateHandler(this))
                .onError(new ListErrorHandler(this))
                .observe(lifecycleOwner);


    }
}

/*
 * Applies a new item list from the presenter to a BaseListAdapter, diffing only when the adapter
 * already holds items.
 */
package app.episode.adapter;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ItemsChangedLambda extends Lambda implements Function2 {
    public final BaseListAdapter adapter;

    public final void onItemsChanged(List newItems, Observable.OnPropertyChangedCallback callback) {
        boolean empty = adapter.getItems().isEmpty();
        boolean refreshLayout = false;
        // Going from empty to non-empty refreshes the whole lane: old [] and new [A] sets the
        // list, then calls notifyLaneChanged.
        if (empty && newItems != null && !newItems.isEmpty()) {
            refreshLayout = true;
        }
        // Old non-empty and new non-null takes the diff path; with old [A,B], new [B,C] and B
        // matching by identity, A is removed and C inserted.
        boolean isRefresh = !adapter.getItems().isEmpty() && newItems != null;
        if (isRefresh) {
            // Diff before setItems because ItemDiffCallback reads the old list from the adapter;
            // dispatch after it so the adapter's count already matches the new list.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ItemDiffCallback(this, newItems));
            adapter.setItems(newItems);
            result.dispatchUpdatesTo(adapter);
        } else {
            List<Object> items;
            if (newItems != null) {
                items = newItems;
            } else {
                // A null list becomes empty; this branch sends no item notifications, only the
                // lane refresh below when it applies.
                items = CollectionsKt.emptyList();
            }
            adapter.setItems(items);
        }
        if (refreshLayout) {
            adapter.notifyLaneChanged();
        }
    }

    public Object invoke(Object param1, Object param2) {
        final Observable.OnPropertyChangedCallback callback = (Observable.OnPropertyChangedCallback)param2;
        final List list = (List)param1;
        this.onItemsChanged(list, callback);
        return Unit.INSTANCE;
    }

    public ItemsChangedLambda(BaseListAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }
}

/*
 * Property-change handler for ItemListAdapter: it replaces the adapter's list with the field's new
 * value and redraws every row through notifyDataSetChanged.
 */
package app.ui.lanes;

import androidx.databinding.Observable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ItemsUpdateHandler extends Lambda implements Function2 {

    public final ItemListAdapter adapter;

    public final void updateItems(List items, Observable.OnPropertyChangedCallback callback) {
        // A null value becomes an empty list, matching the constructor's rule, so getItemCount
        // never reads null.
        ItemListAdapter.setItems(adapter, items == null ? CollectionsKt.emptyList() : items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public Object invoke(Object items, Object callback) {
        this.updateItems((List) items, (Observable.OnPropertyChangedCallback) callback);
        return Unit.INSTANCE;
    }

    public ItemsUpdateHandler(ItemListAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }
}

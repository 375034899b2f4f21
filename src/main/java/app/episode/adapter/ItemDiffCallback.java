/*
 * Gives DiffUtil the adapter's current list as the old list and a captured list as the new one.
 * Old entries are read from the adapter at call time, so the diff must run before setItems
 * replaces the list, which is the order ItemsChangedLambda uses. Identity comes from the adapter's
 * areItemsTheSame.
 */
package app.episode.adapter;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ItemDiffCallback extends DiffUtil.Callback {
    public final ItemsChangedLambda adapter;
    public final List newItems;

    public ItemDiffCallback(ItemsChangedLambda adapter, List list) {
        this.adapter = adapter;
        this.newItems = list;
    }

    public int getNewListSize() {
        return this.newItems.size();
    }

    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        BaseListAdapter baseListAdapter = this.adapter.adapter;
        List oldItems = baseListAdapter.getItems();
        return baseListAdapter.areItemsTheSame(oldItems, this.newItems, oldItemPosition, newItemPosition);
    }

    /**
     * Contents match when the two elements are equal by their own equals.
     */
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(this.adapter.adapter.getItems().get(oldItemPosition),
                this.newItems.get(newItemPosition));
    }

    public int getOldListSize() {
        return this.adapter.adapter.getItems().size();
    }
}

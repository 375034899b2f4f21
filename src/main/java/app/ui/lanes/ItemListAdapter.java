/*
 * Lane adapter whose items follow an ObservableField: the constructor reads its current list and
 * registers an ItemsUpdateHandler that swaps in each new list and calls notifyDataSetChanged.
 * Positions map straight to list indices, ids are item keys, and every row uses the layoutId
 * layout bound to the item and its selected flag. isPlaying passes the selected item to
 * onItemClick.
 */
package app.ui.lanes;

import app.R;
import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.frequency.model.FrequencyBase;
import app.lanes.adapter.LaneAdapter;
import c.i.a.a.n.adapter.CallbackFactory;
import app.ui.recycler.BindingViewHolder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public class ItemListAdapter<T extends FrequencyBase> extends LaneAdapter<BindingViewHolder> {

    public String title;
    public List<? extends T> items;
    public final int layoutId;
    public final Function1<T, Unit> onItemClick;

    public ItemListAdapter(Context context, int columns, String title, int layoutId, ObservableField<List<T>> lanes, Function1<? super T, Unit> onItemClick) {
        super(context, columns, null, 4, null);
        this.title = title;
        this.layoutId = layoutId;
        this.onItemClick = (Function1<T, Unit>) onItemClick;

        this.items = CollectionsKt.emptyList();
        this.setHasStableIds(true);
        this.getLaneStyle().setColumnSpacing(R.dimen.best_of_web_item_spacing);
        this.getLaneStyle().setItemSpacing(context.getResources().getDimensionPixelSize(R.dimen.best_of_web_bottom_margin));
        // A null field value becomes an empty list so size and iteration never see null;
        // ItemsUpdateHandler applies the same rule.
        items = lanes.get();
        if (items == null) {
            items = CollectionsKt.emptyList();
        }
        lanes.addOnPropertyChangedCallback(CallbackFactory.create(new ItemsUpdateHandler(this)));
    }

    /**
     * Replaces the list without notifying; ItemsUpdateHandler calls notifyDataSetChanged right
     * after.
     */
    public static final void setItems(ItemListAdapter adapter, List items) {
        adapter.items = items;
    }

    @Override
    public String getLaneTitle() {
        return this.title;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public String idAt(int position) {
        // Past-the-end positions give a null id instead of throwing.
        T item = CollectionsKt.getOrNull(items, position);

        if (item != null) {
            return item.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean isBuffering() {
        return this.isPlaying();
    }

    @Override
    public boolean isPlaying() {
        int index = this.getSelectedIndex();
        // Only in-range indices click; -1 or an index at or past size returns false with no
        // callback. Example: with 3 items, index 3 returns false.
        if (index >= 0 && index < this.items.size()) {
            this.onItemClick.invoke(this.items.get(index));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int indexOfId(String id) {
        Iterator iterator = this.items.iterator();

        int index = 0;
        // The first match wins; areEqual also lets a null id match a null key, and -1 means no
        // item has that key.
        while (iterator.hasNext()) {
            if (Intrinsics.areEqual(((FrequencyBase) iterator.next()).getKey(), id)) {
                return index;
            }
            ++index;
        }

        return -1;

    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        // The view type is ignored, since one layout serves every row.
        Object binding = DataBindingUtil.inflate(this.getInflater(), this.layoutId, parent, false);
        if (binding == null) {
            Intrinsics.throwNpe();
        }

        return new BindingViewHolder((ViewDataBinding) binding, new int[]{BindingIds.item, BindingIds.selected});
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        holder.bindValues(new Object[]{this.items.get(position), position == this.getSelectedIndex()});
    }

}

/*
 * Lane adapter over a list fixed at construction: positions are list indices, ids are item keys,
 * and every row is inflated from layoutId and bound to its item and selected flag. isPlaying, and
 * isBuffering through it, hands the selected item to onItemClick. Saving focus state adds the
 * focus index to the bundle, and restoring drops the restored index and pending offset when the
 * saved focus index differs from the current one.
 */
package app.ui.lanes;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.frequency.model.FrequencyBase;
import app.lanes.adapter.LaneAdapter;
import app.ui.recycler.BindingViewHolder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public class SimpleItemAdapter<T extends FrequencyBase> extends LaneAdapter<BindingViewHolder> {

    public String title;
    public final int layoutId;
    public final List<T> items;
    public final Function1<T, Unit> onItemClick;

    static {
        new Companion((DefaultConstructorMarker) null);
    }

    public SimpleItemAdapter(Context context, int columnCount, String title, int layoutId, List<? extends T> items, Function1<? super T, Unit> onItemClick) {
        super(context, columnCount, null, 4, null);
        this.title = title;
        this.layoutId = layoutId;
        this.items = (List<T>) items;
        this.onItemClick = (Function1<T, Unit>) onItemClick;

        setHasStableIds(true);

        getLaneStyle().setColumnSpacing(R.dimen.best_of_web_item_spacing);
        getLaneStyle().setItemSpacing(context.getResources().getDimensionPixelSize(R.dimen.best_of_web_bottom_margin));
    }

    @Override
    public String getLaneTitle() {
        return this.title;
    }

    @Override
    public int indexOfId(String id) {
        Iterator iterator = this.items.iterator();

        int index = 0;
        while (iterator.hasNext()) {
            // The first item whose key equals id wins, and -1 means none; Intrinsics.areEqual lets
            // a null id match a null key.
            if (Intrinsics.areEqual(((FrequencyBase) iterator.next()).getKey(), id)) {
                return index;
            }
            ++index;
        }

        return -1;
    }

    @Override
    public void restoreFocus(Bundle state) {
        super.restoreFocus(state);
        // A bundle without the key reads -1. Example: saved 4 with current focus 2 resets the
        // restored index to -1 and the pending offset to 0 after super has run.
        int previousFocusIndex = state.getInt("previous_highlight_cache_pos", -1);
        if (previousFocusIndex != this.getFocusIndex()) {
            this.setRestoredIndex(-1);
            this.setPendingOffset(0);
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public String idAt(int position) {
        // Past-the-end positions give a null id instead of throwing.
        T item = CollectionsKt.getOrNull(this.items, position);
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
        // Only indices 0 through size - 1 click; anything else, such as -1, returns false without
        // a callback.
        if (index >= 0 && index < this.items.size()) {
            this.onItemClick.invoke(this.items.get(index));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Bundle saveFocusState(Bundle state) {
        super.saveFocusState(state);
        // Written after super, under the key that restoreFocus compares against the current focus
        // index.
        state.putInt("previous_highlight_cache_pos", this.getFocusIndex());
        return state;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored; one layout serves all rows.
        Object binding = DataBindingUtil.inflate(this.getInflater(), this.layoutId, parent, false);
        if (binding == null) {
            Intrinsics.throwNpe();
        }

        return new BindingViewHolder((ViewDataBinding) binding, new int[]{BindingIds.item, BindingIds.selected});
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // The selected flag is true only for the row at the selected index.
        holder.bindValues(new Object[]{this.items.get(position), position == this.getSelectedIndex()});
    }

    private static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

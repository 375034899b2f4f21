/*
 * Shows a lane whose first entry is an "all" tile followed by one tile per item, so position 0 is
 * that tile and position n is items[n - 1]. idAt and indexOfId keep the same shift, with a fixed
 * string id for position 0 and item keys for the rest. getItemViewType returns 0 for position 0
 * and 1 otherwise, and onCreateViewHolder and onBindViewHolder use that split to pick the layout
 * and the values to bind. isPlaying turns the selected index into a call of onAllClick or
 * onItemClick.
 */
package app.ui.lanes;

import app.R;
import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.frequency.model.FrequencyBase;
import app.lanes.adapter.LaneAdapter;
import app.ui.recycler.BindingViewHolder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public class AllItemsAdapter<T extends FrequencyBase> extends LaneAdapter<BindingViewHolder> {

    public String title;
    public final List<T> items;
    public final Function0<Unit> onAllClick;
    public final Function1<T, Unit> onItemClick;

    static {
        new AllItemsAdapter.Companion((DefaultConstructorMarker) null);
    }

    public AllItemsAdapter(Context context, int columns, String title, List<? extends T> items, Function0<Unit> onAllClick, Function1<? super T, Unit> onItemClick) {
        super(context, columns, null, 4, null);
        this.title = title;
        this.items = (List<T>) items;
        this.onAllClick = onAllClick;
        this.onItemClick = (Function1<T, Unit>) onItemClick;
        this.setHasStableIds(true);
        this.getLaneStyle().setColumnSpacing(R.dimen.best_of_web_item_spacing);
        this.getLaneStyle().setItemLimit(context.getResources().getDimensionPixelSize(R.dimen.best_of_web_title_top_margin));
    }

    @Override
    public String getLaneTitle() {
        return title;
    }

    @Override
    public int indexOfId(String id) {
        // Position 0 carries this fixed id in idAt, so the lookup answers 0 without scanning
        // items.
        if (Intrinsics.areEqual(id, "__3949U10\u00b0__2\u00b0\u00b019ALL")) {
            return 0;
        } else {
            int index = 0;
            Iterator<T> iterator = items.iterator();

            // Linear scan for the first item whose key equals id; Intrinsics.areEqual lets a null
            // id match a null key. Example: keys [a, b, c] with id b stops at index 1 and returns
            // 2.
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                if (Intrinsics.areEqual(iterator.next().getKey(), id)) {
                    break;
                }
                index++;
            }

            // the "all" entry takes position 0, so an unknown id maps to it
            return index + 1;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the leading "all" tile, so an empty list still yields a count of 1.
        return this.items.size() + 1;
    }

    @Override
    public String idAt(int position) {
        if (position == 0) {
            return "__3949U10\u00b0__2\u00b0\u00b019ALL";
        } else {
            // getOrNull returns null past the end, so an out-of-range position gives a null id
            // instead of throwing.
            T item = CollectionsKt.getOrNull(this.items, position - 1);
            if (item != null) {
                return item.getKey();
            } else {
                return null;
            }
        }
    }

    @Override
    public boolean isBuffering() {
        // Delegates to isPlaying, so it fires the same click callback for the selected entry.
        return this.isPlaying();
    }

    @Override
    public boolean isPlaying() {
        int index = this.getSelectedIndex();
        // Accepts 0 through items.size() inclusive because positions are shifted by one. Example:
        // with 3 items, index 3 clicks items[2], while -1 or 4 returns false and calls nothing.
        if (index >= 0 && index <= this.items.size()) {
            if (index == 0) {
                this.onAllClick.invoke();
            } else {
                this.onItemClick.invoke(this.items.get(index - 1));
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        BindingViewHolder holder;
        // The parameter is the view type from getItemViewType: 1 inflates the item layout bound to
        // item and selected, anything else inflates the "all" layout bound to selected only.
        if (index == 1) {
            int itemLayout = R.layout.layout_frequency_channel_small;
            ViewDataBinding itemBinding = DataBindingUtil.inflate(this.getInflater(), itemLayout, parent, false);
            if (itemBinding == null) {
                Intrinsics.throwNpe();
            }

            holder = new BindingViewHolder(itemBinding, new int[]{BindingIds.item, BindingIds.selected});
        } else {
            int allLayout = R.layout.layout_frequency_channel_small_all;
            ViewDataBinding allBinding = DataBindingUtil.inflate(this.getInflater(), allLayout, parent, false);
            if (allBinding == null) {
                Intrinsics.throwNpe();
            }

            holder = new BindingViewHolder(allBinding, new int[]{BindingIds.selected});
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        int selectedIndex;
        if (position == 0) {
            selectedIndex = this.getSelectedIndex();
            holder.bindValues(new Object[]{position == selectedIndex ? true : false});
        } else {
            selectedIndex = this.getSelectedIndex();
            holder.bindValues(new Object[]{this.items.get(position - 1), position == selectedIndex ? true : false});
        }

    }

    @Override
    public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Lists Channels in a CenteredAdapter and tracks one selected position, bound as each holder's
 * second value. isExpandable and isCollapsible step the selection by one, redraw the old and new
 * rows, pass the new channel to onSelect and scroll to it; both always return false. selectById
 * moves the selection to the channel whose id matches.
 */
package app.ui.selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.guide.model.Channel;
import app.ui.recycler.BindingViewHolder;
import app.ui.recycler.CenteredAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class SelectableAdapter<T extends ViewDataBinding> extends CenteredAdapter<BindingViewHolder> {

    public final LayoutInflater inflater;
    public final int layoutId;
    public final List<Channel> items;
    public final Function1<Channel, Unit> onSelect;
    public final int variableId;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        if (binding != null) {
            // Binds the channel under variableId and the selected flag under BindingIds.selected.
            return new BindingViewHolder(binding, variableId, BindingIds.selected);
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // The flag is true only at getSelectedPosition(), so a selection change needs both
        // affected rows redrawn.
        holder.bindValues(new Object[]{items.get(position), Boolean.valueOf(position == getSelectedPosition())});
    }

    @Override
    public boolean isExpandable() {
        // Stops at the last item. With 5 items and position 3, the selection moves to 4, rows 3
        // and 4 are redrawn and onSelect gets items[4]. At position 4 nothing happens.
        if (getSelectedPosition() < getItemCount() - 1) {
            int old = getSelectedPosition();
            setSelectedPosition(getSelectedPosition() + 1);
            getSelectedPosition();
            notifyItemChanged(old);
            notifyItemChanged(getSelectedPosition());
            onSelect.invoke(items.get(getSelectedPosition()));
            scrollToSelected();
        }
        return false;
    }

    @Override
    public boolean isCollapsible() {
        // Stops at the first item, so from position 0 nothing changes.
        if (getSelectedPosition() > 0) {
            int old = getSelectedPosition();
            setSelectedPosition(getSelectedPosition() - 1);
            getSelectedPosition();
            notifyItemChanged(old);
            notifyItemChanged(getSelectedPosition());
            onSelect.invoke(items.get(getSelectedPosition()));
            scrollToSelected();
        }
        return false;
    }

    public final void selectById(String id) {
        // Redraws the previously selected row first so its highlight clears.
        if (getSelectedPosition() != -1) {
            notifyItemChanged(getSelectedPosition());
        }
        Iterator it = items.iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                // An id matching no channel leaves the selected position at -1.
                index = -1;
                break;
            }
            if (Intrinsics.areEqual(((Channel) it.next()).getId(), id)) {
                break;
            }
            index++;
        }
        setSelectedPosition(index);
        allowsSeek();
    }

    public SelectableAdapter(Context context, LayoutInflater inflater, List<Channel> list, int layoutId, int variableId, float f, Function1<? super Channel, Unit> onSelect) {
        super(context, f);
        this.inflater = inflater;
        this.items = list;
        this.layoutId = layoutId;
        this.variableId = variableId;
        this.onSelect = (Function1<Channel, Unit>) onSelect;
        setHasStableIds(true);
    }
}

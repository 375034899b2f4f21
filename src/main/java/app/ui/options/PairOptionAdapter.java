/*
 * An OptionAdapter for ToggleOption rows that uses the pair layout, greys out disabled toggles and
 * reacts to clicks. Each new holder gets an OptionClickListener, which calls the callback kept in
 * onSelect2, the same function the superclass holds.
 */
package app.ui.options;

import app.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.ui.recycler.BindingViewHolder;

import androidx.databinding.DataBindingUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PairOptionAdapter<T extends ToggleOption> extends OptionAdapter<T> {
    
    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ToggleOption entry = (ToggleOption) getOptions().get(position);
        // Repeats the selected flag set by the superclass, then ties enabled and focusable to the
        // option, so a disabled toggle cannot take focus.
        holder.itemView.setSelected(position == getSelectedIndex());
        holder.itemView.setEnabled(entry.isEnabled());
        holder.itemView.setFocusable(entry.isEnabled());
    }
    
    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(getInflater(), R.layout.layout_option_item_pair, parent, false);
        if (binding == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        BindingViewHolder holder = new BindingViewHolder(binding, new int[] { BindingIds.option });
        // Attached once per holder; at click time it reads the holder's current values, so a
        // recycled holder reports the option last bound to it.
        holder.getBinding().getRoot().setOnClickListener(new OptionClickListener(this, holder));
        return holder;
    }
    
    public PairOptionAdapter(Context context, LayoutInflater inflater, T selected, List<? extends T> options, Function1<? super T, Unit> onSelect) {
        super(context, inflater, options, selected, onSelect);
        this.onSelect2 = (Function1<T, Unit>) (Function1) onSelect;
        setHasStableIds(true);
    }
    
    public final Function1<T, Unit> onSelect2;
    /**
     * Static accessor through which OptionClickListener reaches onSelect2.
     */
    public static final Function1 getOnSelect(PairOptionAdapter adapter) { return adapter.onSelect2; }
}

/*
 * Click handler for a pair-option row: reads the first bound value of its holder as a ToggleOption
 * and passes it to the adapter's select callback.
 */
package app.ui.options;

import android.view.View;

import app.ui.recycler.BindingViewHolder;

public final class OptionClickListener implements View.OnClickListener {
    
    public final PairOptionAdapter adapter;
    
    @Override
    public final void onClick(View view) {
        Object[] values = holder.getValues();
        // Nothing happens when the holder has no values or an empty array; a first value that is
        // not a ToggleOption throws a ClassCastException.
        ToggleOption opt = (ToggleOption) (values != null ? kotlin.collections.ArraysKt.getOrNull(values, 0) : null);
        if (opt != null) {
            PairOptionAdapter.getOnSelect(adapter).invoke(opt);
        }
    }
    
    public OptionClickListener(PairOptionAdapter adapter, BindingViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    
    public final BindingViewHolder holder;
}

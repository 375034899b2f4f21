/*
 * Holds a data-binding row whose variables are set by position. The constructor stores the binding
 * variable ids, and bindValues pairs each id with the value at the same index, then flushes the
 * bindings at once. If the root view implements VisibilityListener, it also receives focus changes
 * from setFocused.
 */
package app.ui.recycler;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.VisibilityListener;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final VisibilityListener focusView;

    public final ViewDataBinding getBinding() {
        return this.binding;
    }

    public final ViewDataBinding binding;

    public final Object[] getValues() {
        return this.values;
    }

    public Object[] values;
    public final int[] layoutIds;

    /**
     * Values must have at least as many entries as layoutIds: extra values are ignored, and too
     * few throw ArrayIndexOutOfBoundsException. For ids {actor} and values ("x"), the actor
     * variable gets "x".
     */
    public final void bindValues(Object... values) {
        this.values = values;
        int valueIndex = 0;
        int[] ids = this.layoutIds;
        int count = ids.length;

        for(int i = 0; i < count; ++i) {
            int id = ids[i];
            int next = i + 1;
            this.binding.setVariable(id, values[valueIndex]);
            valueIndex = next;
        }

        this.binding.executePendingBindings();
    }

    public final void setFocused(boolean focused) {
        VisibilityListener lListener = this.focusView;
        if (null != lListener) {
            lListener.onVisibilityChanged(focused);
        }

    }

    public BindingViewHolder(ViewDataBinding binding, int... layoutIds) {
        super(binding.getRoot());
        this.binding = binding;
        this.layoutIds = layoutIds;
        View root = this.binding.getRoot();
        if (!(root instanceof VisibilityListener)) {
            root = null;
        }

        this.focusView = (VisibilityListener)root;
    }
}

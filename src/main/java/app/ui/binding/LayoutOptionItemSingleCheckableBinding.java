/*
 * Shows a StatefulOption's text in the title TextView. setVariable or setOption stores the option,
 * sets dirty bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings takes and
 * clears the flags under the lock, then writes the text if either bit was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.ui.options.StatefulOption;

/**
 * Binds a StatefulOption's text to layout_option_item_single_checkable, whose root is the title
 * itself. Dirty bits: 0x1 option, 0x2 full rebind.
 */
public class LayoutOptionItemSingleCheckableBinding extends TitleItemBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2 before
     * any pass runs.
     */
    public long mDirtyFlags = -1L;

    public LayoutOptionItemSingleCheckableBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public LayoutOptionItemSingleCheckableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are registered, so onFieldChange never
        // fires and the text refreshes only through setOption or invalidateAll.
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the full-rebind bit already covers the option bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.option == variableId) {
            setOption((StatefulOption) variable);
            return true;
        }
        return false;
    }

    public void setOption(StatefulOption option) {
        // The option is stored before the bit is set, so the next pass reads the new value.
        this.data = option;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.option);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StatefulOption option = this.data;
        CharSequence text = null;
        // Either bit triggers the write. For example, setOption(null) sets 0x1, text stays null,
        // and the title is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            if (option != null) {
                text = option.getText();
            }
            TextViewBindingAdapter.setText(this.title, text);
        }
    }
}

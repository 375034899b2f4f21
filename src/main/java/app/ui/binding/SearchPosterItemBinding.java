/*
 * Binding for a layout holding a single SearchPosterView with no variables or observable fields,
 * so a rebind has nothing to apply and executeBindings only resets the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.poster.SearchPosterView;

public class SearchPosterItemBinding extends SearchPosterBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public static final SparseIntArray viewIdsMap = null;

    /**
     * invalidateAll in the constructor replaces the -1 initializer with 0x1, so hasPendingBindings
     * stays true until the first executeBindings.
     */
    public long dirtyFlags = -1;

    public SearchPosterItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdsMap));
    }

    public SearchPosterItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        // No local fields are declared, as nothing here calls updateRegistration, which is why
        // onFieldChange has no slots to handle.
        super(bindingComponent, root, 0
                , (SearchPosterView) objects[0]
        );
        // The search poster's tag is cleared after it is taken from the one-view array built by
        // mapBindings.
        this.searchPoster.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // This layout has no variables; every id is accepted without binding anything.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}

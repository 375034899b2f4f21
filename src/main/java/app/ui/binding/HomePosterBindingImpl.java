/*
 * Binding for a layout whose only view is a PosterView and which declares no variables or
 * observable fields, so there is never anything to write: executeBindings just clears the pending
 * flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.poster.PosterView;

public class HomePosterBindingImpl extends HomePosterBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public static final SparseIntArray viewIdsMap = null;

    /**
     * Set to 0x1 by the constructor's invalidateAll, so hasPendingBindings reports true until the
     * first executeBindings clears it.
     */
    public long dirtyFlags = -1;

    public HomePosterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdsMap));
    }

    public HomePosterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Zero local fields, matching the absence of any updateRegistration call in this class.
        super(bindingComponent, root, 0
                , (PosterView) objects[0]
        );
        // The poster view's tag is cleared once it has been taken from the single-element array
        // that mapBindings returned.
        this.posterView.setTag(null);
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

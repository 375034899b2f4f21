/*
 * Binding for a layout made of a header container root and a clipping recycler view found by id;
 * both views are handed to the parent class constructor. It has no variables, so executeBindings
 * only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base2.ResourceIds;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.recycler.SelectiveClippingRecyclerView;

public class HomeRecyclerBinding extends ClippingListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The recycler is located by its id and placed in slot 1 of the two-slot bindings array;
        // slot 0 is the root.
        sViewsWithIds.put(ResourceIds.home_recycler, 1);
    }

    public long dirtyFlags = -1L;

    public HomeRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableIds, Object variable) {
        // Returns true for every id and stores nothing, so any variable passed in is accepted and
        // dropped.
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

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it just makes hasPendingBindings report true until the next
            // executeBindings.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public HomeRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (HorizonFrameLayout) bindings[0],

                (SelectiveClippingRecyclerView) bindings[1]
        );

        this.headerContainer.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

}

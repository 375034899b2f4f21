/*
 * Binds a frame layout holding four fragment containers, which are looked up by id; it has no
 * variables and no observables. Its one dirty bit comes from invalidateAll. executeBindings only
 * clears the flags, so a pass updates no view and only ends the pending state that
 * hasPendingBindings reports.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base2.ResourceIds;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;

public class FragmentContainerBinding extends FrameLayoutBinding {
    
    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1 and is reset to 1 by invalidateAll; hasPendingBindings stays true until
     * executeBindings zeroes it.
     */
    public long dirtyFlags = -1L;
    public final HorizonFrameLayout rootLayout2;

    static {
        // Maps the four container ids to slots 1 to 4 of the array mapBindings returns.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.fragment_player, 1);
        viewsWithIds.put(ResourceIds.fragment_main, 2);
        viewsWithIds.put(ResourceIds.fragment_menu, 3);
        viewsWithIds.put(ResourceIds.fragment_player_over, 4);
    }
    public FragmentContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every id is reported as set although nothing is stored.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    public FragmentContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 2, 3, 1 and 4 in that order. FrameLayoutBinding keeps only the fourth
        // argument, slot 4 (the fragment_player_over container), as its rootLayout.
        super(bindingComponent, root, 0
            , (HorizonFrameLayout) bindings[2]
            , (HorizonFrameLayout) bindings[3]
            , (HorizonFrameLayout) bindings[1]
            , (HorizonFrameLayout) bindings[4]
            );
        this.rootLayout2 = (HorizonFrameLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}

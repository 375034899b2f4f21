/*
 * Binds a layout made of a single HorizonFrameLayout with no variables and no observed fields. Its
 * only dirty bit, 1, comes from invalidateAll. hasPendingBindings is therefore true until the next
 * executeBindings clears it, and that pass writes nothing to the view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;

public class HorizonFrameBinding extends EmptyBindingBase {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;

    public final HorizonFrameLayout frameLayout;
    public long dirtyFlags = -1L;

    public HorizonFrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    public HorizonFrameBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Zero observable slots, so onFieldChange has no ids to handle and always returns false.
        super(bindingComponent, root, 0
        );
        this.frameLayout = (HorizonFrameLayout) bindings[0];
        // Clears the tag mapBindings used to locate the frame; setRootTag then links the root view
        // to this binding.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }
}

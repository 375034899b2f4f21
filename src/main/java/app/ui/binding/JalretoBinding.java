/*
 * Wraps a layout whose binding tracks only a full-invalidation bit: the constructor maps the views
 * and schedules a bind, and executeBindings merely clears that bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base2.ResourceIds;

import com.ralrevex.horizongo.core.view.component.home.JalretoView;

/**
 * Has no observed fields, and executeBindings updates no view. The binding only exposes the root
 * JalretoView and its image.
 */
public class JalretoBinding extends JalretoBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // jalreto_image is mapped by id into slot 1, and the root JalretoView is slot 0. This matches
        // the count 2 passed to mapBindings.
        VIEWS_WITH_IDS.put(ResourceIds.jalreto_image, 1);
    }

    /**
     * 0x1 is the only bit used; it stays set from construction or invalidateAll until the next
     * executeBindings clears it, and that is all hasPendingBindings reports.
     */
    public long mDirtyFlags = -1;

    public JalretoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    public JalretoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (JalretoView) bindings[0]
        );
        // Only the root view's binding tag is cleared here.
        this.jalreto.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 no observable is ever registered, so no field change can arrive
        // here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

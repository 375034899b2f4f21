/*
 * Binds a layout whose root FrameLayout includes a breadcrumb bar layout and has no variables of
 * its own. The bar's SimpleClockBinding is handed to the superclass. This class keeps a dirty-flag
 * word in which bit 2 means a full rebind and bit 1 means the included bar reported a change.
 * executeBindings only clears those flags and then runs the bar's pending bindings, so the
 * included layout is the only part that gets updated.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;

public class BreadcrumbFrameBinding extends IncludedHeaderBinding {
    public static final ViewDataBinding.IncludedLayouts includes =
            new ViewDataBinding.IncludedLayouts(2);
    public static final SparseIntArray viewsWithIds;

    static {
        // The include is declared under slot 0, the root frame, and its binding fills slot 1 of
        // the mapBindings result, which the second constructor casts to SimpleClockBinding.
        includes.setIncludes(0, new String[]{"layout_breadcrumb_bar"},
                new int[]{1}, new int[]{R.layout.layout_breadcrumb_bar});
        viewsWithIds = null;
    }

    public final FrameLayout frameLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 2.
     */
    public long dirtyFlags = -1L;

    public BreadcrumbFrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    public BreadcrumbFrameBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 1,
                (SimpleClockBinding) bindings[1]
        );
        this.frameLayout = (FrameLayout) bindings[0];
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
        // Pending work in the included bar counts as pending here even when this binding's own
        // flags are zero.
        if (this.header.hasPendingBindings()) {
            return true;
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
        executeBindingsOn(this.header);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so an earlier bar-change bit is dropped. The bar is
            // invalidated too because its flags are kept separately, and the next pass must rebind
            // it fully.
            this.dirtyFlags = 2L;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBreadcrumbBarModel((SimpleClockBinding) object, fieldId);
        }

        return false;
    }

    public final boolean onChangeBreadcrumbBarModel(SimpleClockBinding BreadcrumbBarModel, int fieldId) {
        // Only ANY_FIELD marks bit 1; any other field id is ignored and reported as unhandled by
        // returning false.
        if (fieldId == BindingIds.ANY_FIELD) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}

/*
 * Binds a lane layout made of a HorizonFrameLayout root that includes a breadcrumb bar and
 * contains a FrameLayout found by id. It has no variables. dirtyFlags uses bit 2 for a full
 * invalidate and bit 1 for a change reported by the bar, and executeBindings clears them and runs
 * the bar's pending bindings.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.base2.ResourceIds;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;

public class LaneBinding extends BreadcrumbLaneBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        includes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits under slot 0, the root frame, and fills slot 1.
        includes.setIncludes(0, new String[]{"layout_breadcrumb_bar"},
                new int[]{1}, new int[]{R.layout.layout_breadcrumb_bar});
        // lane_container is located by its resource id rather than a binding tag, and lands in
        // slot 2, which becomes laneFrame.
        viewsWithIds.put(ResourceIds.lane_container, 2);
    }

    public long dirtyFlags = -1L;

    public LaneBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    public LaneBinding(DataBindingComponent bindingComponent, View root,
                       Object[] bindings) {
        // One observable slot, 0, is kept for the bar; the two frames are plain views.
        super(bindingComponent, root, 1,
                (SimpleClockBinding) bindings[1],
                (FrameLayout) bindings[2],
                (HorizonFrameLayout) bindings[0]
        );
        // Only the root frame's tag is cleared, because laneFrame was matched by id.
        this.horizonFrame.setTag(null);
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
        // Pending work in the included bar makes this binding pending as well.
        if (this.breadcrumbBar.hasPendingBindings()) {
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
        executeBindingsOn(this.breadcrumbBar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting drops bit 1. The bar is invalidated too because its flags are kept
            // separately.
            this.dirtyFlags = 2L;
        }
        this.breadcrumbBar.invalidateAll();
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
        // Only ANY_FIELD marks bit 1; any other field id returns false.
        if (fieldId == BindingIds.ANY_FIELD) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}

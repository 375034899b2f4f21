/*
 * Binds a layout whose root FrameLayout holds an included breadcrumb bar and a ViewAnimator,
 * taking the views from the array that mapBindings fills. Its own state is one dirty-flag word.
 * invalidateAll sets it to 4 and also invalidates the included binding, and a whole change of the
 * included binding sets bit 1. executeBindings clears the word and then runs the included
 * binding's bindings. hasPendingBindings reports work pending either here or in the included bar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.R;
import app.frequency.rotation.ChannelRotationViewModel;

public class BreadcrumbViewAnimatorBinding extends ViewAnimatorBinding {

    /**
     * Sized 3 to match the view count given to mapBindings; the static block declares that the
     * view at index 0 includes layout_breadcrumb_bar, whose binding goes into slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray VIEW_ID_MAP;
    public long mDirtyFlags;

    public BreadcrumbViewAnimatorBinding(final DataBindingComponent component, final View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, BreadcrumbViewAnimatorBinding.INCLUDES, BreadcrumbViewAnimatorBinding.VIEW_ID_MAP));
    }

    public BreadcrumbViewAnimatorBinding(final DataBindingComponent component, final View root_, final Object[] objs) {
        // Slot 0 is the root FrameLayout, slot 1 the included bar's binding and slot 2 the
        // ViewAnimator found by id; the 1 is the count of observed local fields, which
        // onFieldChange treats as the included bar.
        super(component, root_, 1, (SimpleClockBinding) objs[1], (FrameLayout) objs[0], (ViewAnimator) objs[2]);
        // invalidateAll at the end of this constructor overwrites this with 4.
        mDirtyFlags = -1L;
        frameLayout.setTag((Object) null);
        this.setRootTag(root_);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // No view of this binding is written directly; only the included bar's bindings are
        // executed.
        ViewDataBinding.executeBindingsOn(this.statusView);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        this.statusView.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // With no local bits set, work can still be pending inside the included bar.
        return this.statusView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (BindingIds.model == variableId) {
            this.bindStatus((ChannelRotationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void bindStatus(final ChannelRotationViewModel status) {

    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeBreadcrumb((SimpleClockBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Any field id other than BindingIds.all is ignored and returns false, so no rebind is
     * requested.
     */
    public final boolean onChangeBreadcrumb(final SimpleClockBinding simpleClockBinding, final int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    static {
        BreadcrumbViewAnimatorBinding.INCLUDES.setIncludes(0, new String[]{"layout_breadcrumb_bar"}, new int[]{1}, new int[]{R.layout.layout_breadcrumb_bar});
        VIEW_ID_MAP = new SparseIntArray();
        BreadcrumbViewAnimatorBinding.VIEW_ID_MAP.put(R.id.view_animator, 2);
    }
}

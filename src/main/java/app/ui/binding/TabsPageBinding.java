/*
 * Binds the tabbed page layout, whose root is the tabs bar, with the breadcrumb bar as an included
 * layout. It has no variables, and its only state is a full-refresh bit and a breadcrumb-change
 * bit. Each pass sets a flag on the breadcrumb after a full refresh and then runs the breadcrumb's
 * own bindings.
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
import com.ralrevex.horizongo.core.view.arch.HorizonHorizontalScrollView;
import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;
import com.ralrevex.horizongo.core.view.component.tabs.TabsView;

public class TabsPageBinding extends TabsLayoutBaseBinding {

    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    /**
     * Bits used: 0x1 when the breadcrumb changed and 0x2 for a full invalidate. The field starts
     * at -1 until invalidateAll replaces it.
     */
    public long dirtyFlags = -1L;

    static {
        includes = new IncludedLayouts(6);
        // The root in slot 0 hosts the breadcrumb layout, whose binding goes to slot 1.
        includes.setIncludes(0,
                new String[]{"layout_breadcrumb_bar"},
                new int[]{1},
                new int[]{R.layout.layout_breadcrumb_bar});
        // The remaining views are found by id. Slot 2 becomes container, 3 the tab scroller and 4
        // the tabs. Slot 5, the view with id loading, becomes contentContainer.
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.fragment_container, 2);
        viewIds.put(ResourceIds.scrollViewTabs, 3);
        viewIds.put(ResourceIds.tabs, 4);
        viewIds.put(ResourceIds.loading, 5);
    }

    public TabsPageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includes, viewIds));
    }

    public TabsPageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local observable id is reserved, used for the breadcrumb in onFieldChange.
        super(bindingComponent,
                view,
                1,
                (SimpleClockBinding) bindings[1],
                (HorizonFrameLayout) bindings[2],
                (FrameLayout) bindings[5],
                (HorizonHorizontalScrollView) bindings[3],
                (HorizonRelativeLayout) bindings[0],
                (TabsView) bindings[4]);
        // Only the root tabs bar has its tag cleared, because the other slots were found by id.
        this.tabsBar.setTag(null);

        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBreadcrumbBinding((SimpleClockBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // The breadcrumb is invalidated too, so a full refresh reaches its views.
        this.breadcrumbBinding.invalidateAll();

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.breadcrumbBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id as handled without storing a value.
        return true;
    }

    /**
     * Bit 0x1 is tested by no branch of executeBindings. It keeps hasPendingBindings true until
     * the next pass, which executes the breadcrumb anyway.
     */
    public final boolean onChangeBreadcrumbBinding(SimpleClockBinding breadcrumbBinding2, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // setFlag2(true) runs only on the first pass or after invalidateAll; breadcrumb changes
        // alone skip it.
        if ((dirtyFlags & 2) != 0) {
            this.breadcrumbBinding.setFlag2(true);
        }
        ViewDataBinding.executeBindingsOn(this.breadcrumbBinding);
    }
}

/*
 * Binds a titled screen made of a title TextView, a content frame and an included breadcrumb bar
 * layout. setTitle and invalidateAll set dirty bits and request a rebind. executeBindings then
 * takes and clears those bits under the lock, writes the title, applies the light font only on a
 * full rebind, and finally runs the included bar's bindings. The bar's own pending work also
 * counts toward hasPendingBindings, and invalidateAll resets the bar too.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;

public class BreadcrumbBinding extends TitleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    // views
    @NonNull
    public final HorizonRelativeLayout rootLayout;

    // state
    public long dirtyFlags = -1L;
    static {
        // There are four binding slots: slot 0 is the root, slot 1 the tagged title view, slot 2
        // the included bar layout placed in the root, and slot 3 the content frame found by its
        // id.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[] {"layout_breadcrumb_bar"}, new int[] {2}, new int[] {R.layout.layout_breadcrumb_bar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.fragment_container, 3);
    }
    public BreadcrumbBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    public BreadcrumbBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, so onFieldChange only ever sees id 0, which it treats as
        // the included breadcrumb binding.
        super(bindingComponent, root, 1
            , (SimpleClockBinding) bindings[2]
            , (TextView) bindings[1]
            , (HorizonFrameLayout) bindings[3]
            );
        this.titleView.setTag(null);
        this.rootLayout = (HorizonRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit alone, so the first pass
        // writes both the text and the font.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (breadcrumbBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit meanings: 0x1 is a bar value change, 0x2 is a new title and 0x4 is a full
            // rebind. Assigning 0x4 rather than OR-ing is enough because 0x4 falls inside every
            // mask executeBindings tests.
            dirtyFlags = 0x4L;
        }
        breadcrumbBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBreadcrumb((SimpleClockBinding) variable, variableId);
        }
        return false;
    }
    /**
     * Only a notification for BindingIds.value marks bit 0x1 and returns true; any other property
     * id is ignored.
     */
    public final boolean onChangeBreadcrumb(SimpleClockBinding Breadcrumb, int BreadcrumbId) {
        if (BreadcrumbId == BindingIds.value) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.title == variableId) {
            setTitle((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.CharSequence Title) {
        this.mTitle = Title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together means a setter that runs during this pass sets
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.CharSequence title = this.mTitle;
        // Example: after setTitle alone the flags are 0x2, so 0x2 & 0x6 is nonzero and the text is
        // set, while 0x2 & 0x4 is zero and the font step is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TextView view = this.titleView;
            ViewStyler.setFont(view, view.getResources().getString(R.string.font_light));
        }
        // This runs on every pass whatever the flags; the included binding decides from its own
        // flags what to update.
        ViewDataBinding.executeBindingsOn(breadcrumbBar);
    }
}

/*
 * Binds a header layout whose title text shows a description and which embeds three included
 * layouts, each with its own child binding. setVariable or setDescription stores the description,
 * marks a dirty bit and asks for a rebind. executeBindings later takes and clears the dirty bits
 * under the object's lock, updates the title, and then runs each child binding. A change reported
 * by a child only marks that child's own bit, and every read or write of the dirty bits happens
 * under the same per-object lock.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;

public class ProfileHeaderBinding extends DescriptionBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final HorizonRelativeLayout rootLayout;

    /**
     * Dirty bits: 0x1, 0x2 and 0x4 for the three children, 0x8 for the description, 0x10 for a
     * full rebind. The initial -1 is replaced by invalidateAll before the constructor returns.
     */
    public long mDirtyFlags = -1L;

    public ProfileHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(
            bindingComponent,
            root,
            mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    static {
        // Sized for the five mapped slots; the root (slot 0) holds three include tags whose
        // layouts are bound into slots 2, 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
                0,
                new String[] {"layout_breadcrumb_bar", "layout_filter_menu", "layout_grid_selector"},
                new int[] {2, 3, 4},
                new int[] {R.layout.layout_breadcrumb_bar, R.layout.layout_filter_menu, R.layout.layout_grid_selector});
        // No view is located by id alone; each bound view is reached by its tag or through an
        // include.
        sViewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the description variable is accepted; any other id changes nothing and returns
        // false.
        if (BindingIds.description == variableId) {
            setDescription(((CharSequence) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id picks the child that changed; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBreadcrumbBar((SimpleClockBinding) object, fieldId);
            case 1 :
                return onChangeFilterMenu((RecyclerListBinding) object, fieldId);
            case 2 :
                return onChangeGridSelector((TitleTextBinding) object, fieldId);
        }
        return false;
    }

    public ProfileHeaderBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // Slot 0 is the root layout, slot 1 the title text and slots 2 to 4 the included child
        // bindings; 3 is the count of local field ids handled in onFieldChange.
        super(
                bindingComponent,
                root,
                3 ,
                (SimpleClockBinding) bindings[2],
                (TextView) bindings[1],
                (TitleTextBinding) bindings[3],
                (RecyclerListBinding) bindings[4]);

        // Clears the tag that mapping used to find this view.
        title.setTag(null);

        rootLayout = (HorizonRelativeLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        // Starts with a full rebind so the first pass sets both text and font.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child also makes this binding report pending work.
        if (breadcrumbBar.hasPendingBindings()) {
            return true;
        }
        if (subtitle.hasPendingBindings()) {
            return true;
        }
        if (actions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, the full-rebind bit; the children keep their own flags, so each is
            // invalidated as well.
            mDirtyFlags = 16;
        }
        breadcrumbBar.invalidateAll();
        subtitle.invalidateAll();
        actions.invalidateAll();
        requestRebind();
    }

    @Override
    public void setDescription(CharSequence description) {
        this.description = description;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BindingIds.description);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence description = this.description;
        // 0x18 is the description bit plus full rebind. Example: a lone setDescription call leaves
        // 0x8, which sets the text but skips the font.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.title, description);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            ViewStyler.setFont(this.title, this.title.getResources().getString(R.string.font_light));
        }
        // Children run on every pass, whatever bits were set here.
        executeBindingsOn(breadcrumbBar);
        executeBindingsOn(subtitle);
        executeBindingsOn(actions);
    }

    /**
     * Like the two handlers below, marks a child's bit only for a whole-object change
     * (BindingIds.all); other field ids return false.
     */
    public final boolean onChangeBreadcrumbBar(SimpleClockBinding Breadcrumb, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFilterMenu(RecyclerListBinding FilterMenu, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeGridSelector(TitleTextBinding GridSelector, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}

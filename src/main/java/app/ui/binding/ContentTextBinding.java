/*
 * Binds a ToggleOption to a row of two text views. The option's text goes to the first view and
 * its description to the second, and both get a fixed tint and a light font on the first pass.
 * setViewModel and invalidateAll only raise bits in mDirtyFlags under the lock and ask for a
 * rebind. executeBindings later takes and clears those bits in one step and touches only the views
 * whose bits were set.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.image2.ViewStyler;
import app.ui.options.ToggleOption;

public class ContentTextBinding extends ContentTextBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final RelativeLayout mboundView0;
    public final TextView mboundView1;
    public final TextView mboundView2;

    public ContentTextBinding(DataBindingComponent bindingComponent, View root) {
        // Slot count 3 covers the root at slot 0 and the two text views at slots 1 and 2. With no
        // includes and no id-only views, views are found by their binding tags alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ContentTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots: ToggleOption is read through plain getters, so a change inside it
        // is not shown until setViewModel is called again.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit, the view-model bit included, with the initial-binding bit,
                // which executeBindings reads as "redo everything".
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.option == variableId) {
            setViewModel((ToggleOption) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that the variable is not part of
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ToggleOption ViewModel) {
        this.item = ViewModel;
        synchronized(this) {
            // Locked because setters may run on any thread while executeBindings reads and clears
            // the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.option);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked block means a setter that races with this pass
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToggleOption ViewModel = item;
        CharSequence ViewModelDescription = null;
        CharSequence ViewModelText = null;

        // 0x3 is the view-model bit or the initial bit. A null option leaves both texts null,
        // which clears both views.
        if ((dirtyFlags & 0x3L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.description
                    ViewModelDescription = ViewModel.getDescription();
                    // read ViewModel.text
                    ViewModelText = ViewModel.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, ViewModelText);
            TextViewBindingAdapter.setText(this.mboundView2, ViewModelDescription);
        }
        // Only the initial bit runs this, so the tint and font are applied once. A later
        // setViewModel, which raises 0x1 only, skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
                ViewStyler.tintCompoundDrawables(this.mboundView1, getColorStateListFromResource(this.mboundView1, R.color.options_selector_image_color));
                ViewStyler.setFont(this.mboundView1, mboundView1.getResources().getString(R.string.font_light));
                ViewStyler.tintCompoundDrawables(this.mboundView2, getColorStateListFromResource(this.mboundView2, R.color.options_selector_image_color));
                ViewStyler.setFont(this.mboundView2, mboundView2.getResources().getString(R.string.font_light));
        }
    }
    /**
     * The all-ones start value is overwritten by invalidateAll in the constructor, because field
     * initializers run before the constructor body.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel
        flag 1 (0x2L): initial binding
    flag mapping end*/
}

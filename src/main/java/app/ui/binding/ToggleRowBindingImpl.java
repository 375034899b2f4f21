/*
 * Shows a boolean on a toggle row: setChecked stores the value and sets bit 0x1 in a shared
 * dirty-flag word, and executeBindings later sets the switch and an on or off label from it.
 * invalidateAll sets bit 0x2, which runs the same update and also applies the light font to both
 * text views. No fields are observed, so the value must be set again for each change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.R;
import app.image2.ViewStyler;

public class ToggleRowBindingImpl extends ToggleRowBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    public static final SparseIntArray VIEWS_WITH_IDS =
            null;
    public final RelativeLayout row;
    public final TextView stateText;
    public long dirtyFlags = -1L;

    public ToggleRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    public ToggleRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Switch) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.row = (android.widget.RelativeLayout) bindings[0];
        this.row.setTag(null);
        this.stateText = (android.widget.TextView) bindings[3];
        this.stateText.setTag(null);
        this.toggle.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Runs last so that the first rebind sees every view assigned; it also replaces the
        // initial -1 with 0x2.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.checked == variableId) {
            // Unboxing a null value throws NullPointerException; ids other than checked return
            // false.
            setChecked((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.checked);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setChecked arriving during the update starts
        // a new pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean toggleChecked = this.checked;
        java.lang.String stateTextStateStringResourcesStateString = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags = ((dirtyFlags) | ((toggleChecked) ? (0x8L) : (0x4L)));
            }
            // For example, true picks general_label_on and false picks general_label_off, looked
            // up from stateText's resources on each pass.
            stateTextStateStringResourcesStateString = stateText.getResources().getString(toggleChecked ? R.string.general_label_on : R.string.general_label_off);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.stateText, stateTextStateStringResourcesStateString);
            CompoundButtonBindingAdapter.setChecked(this.toggle, toggleChecked);
        }
        // Fonts change only on a full refresh, not on each setChecked.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewStyler.setFont(this.stateText, this.stateText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.statusText, this.statusText.getResources().getString(R.string.font_light));
        }
    }
}

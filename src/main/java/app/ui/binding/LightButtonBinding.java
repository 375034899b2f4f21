/*
 * Data binding for a single button: setText stores the title and marks it dirty, and
 * executeBindings, run later by the data-binding framework, copies the title into the button and,
 * on a full invalidation only, applies the light font named by a string resource. Dirty bits are
 * read and cleared under the object lock so that a setter called on another thread does not lose
 * its update.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.image2.ViewStyler;

public class LightButtonBinding extends ActionButtonBinding {

    public static final IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Dirty bits: 0x1 means the title changed, 0x2 means everything must be rebound; starting at
     * -1 marks every bit set until invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public LightButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public LightButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[0]);
        this.mButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The title is accepted under the searchTerm variable id; any other id returns false so
        // the caller knows the variable was not handled here.
        if (BindingIds.searchTerm == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(String Text) {
        this.mTitle = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String Text = mTitle;
        // Mask 0x3 covers both bits, so invalidateAll (0x2) also pushes the title, while a plain
        // setText (0x1) skips the font step below.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mButton, Text);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            Button button = mButton;
            ViewStyler.setText(button, button.getResources().getString(R.string.font_light));
        }
    }
}

/*
 * Applies a font to the single label of a bordered layout and binds no variables or observables.
 * Its only dirty bit is the full-rebind bit 0x1, set by invalidateAll, which the constructor
 * calls. So the font is written on the first pass and again after each invalidateAll.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.image2.ViewStyler;

public class BorderedLabelBinding extends BorderedLayoutBinding  {

	/**
	 * No included layouts and no views matched by resource id.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds = null;
	// bit 0: full rebind
	public long mDirtyFlags = -1L;
    // views
	public final android.widget.TextView labelText;

    public BorderedLabelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
	/**
	 * Slot 0 is the bordered frame handed to the superclass and slot 1 is the label. There are 0
	 * observable slots, so onFieldChange has nothing to route.
	 */
	public BorderedLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (com.ralrevex.horizongo.core.view.component.BorderedFrameLayout) bindings[0]
			);
		this.labelText = (android.widget.TextView) bindings[1];
		this.labelText.setTag(null);
		this.borderedLayout.setTag(null);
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

    /**
     * Returns true for every id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}


    /**
     * Clears the flags under the lock. When bit 0 was set, the label gets the font_light string
     * through ViewStyler.setText.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ViewStyler.setText(this.labelText, this.labelText.getResources().getString(R.string.font_light));
        }
    }
}

/*
 * Binds an icon drawable and a label onto an ImageView and a TextView inside a bordered frame.
 * Each setter stores its value, ORs a dirty bit under the lock and requests a rebind.
 * executeBindings then takes and clears the bits under the same lock and updates only the views
 * whose bits are set: 0x2 for the icon, 0x4 for the label and 0x8 for a full rebind.
 */
package app.ui.binding;

import app.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;

public class IconLabelViewBinding extends IconLabelBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final ImageView icon2;
    public final TextView label2;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x8 before the
     * first bind.
     */
    public long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int localVariableId, Object localVariableValue) {
        // Returns true for the alpha, icon and label ids and false for any other id, so the caller
        // learns the variable is not declared here.
        boolean variableSet = true;
        if (BindingIds.alpha == localVariableId) {
            setAlpha((float) localVariableValue);
        } else if (BindingIds.icon == localVariableId) {
            setIcon((Drawable) localVariableValue);
        } else if (BindingIds.label == localVariableId) {
            setLabel((CharSequence) localVariableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Read-and-clear happens under the lock, so a setter that runs while the views are being
        // updated leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable iconValue = icon;
        CharSequence labelValue = label;
        // 0xa is icon (0x2) or full rebind (0x8). For example, after only setLabel the flags are
        // 0x4, so the icon is left alone and only the text below changes.
        if ((dirtyFlags & 0xaL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(icon2, iconValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(label2, labelValue);
        }
        // The light font is applied only on a full rebind, because it depends on no variable.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewStyler.setText(label2, label2.getResources().getString(R.string.font_light));
        }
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
            // Sets 0x8, which the icon, label and font masks all include, so every update runs.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public IconLabelViewBinding(DataBindingComponent bindingComponent, View root) {
        // Maps three views: index 0 is the frame given to the parent, index 1 the icon and index 2
        // the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public IconLabelViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BorderedFrameLayout) bindings[0]
        );
        this.icon2 = (ImageView) bindings[1];
        this.icon2.setTag(null);
        this.label2 = (TextView) bindings[2];
        this.label2.setTag(null);
        frame.setTag(null);
        setRootTag(root);
        // Runs after icon2 and label2 are assigned, because executeBindings dereferences them.
        invalidateAll();
    }

    public void setAlpha(float alphaValue) {}

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            // The OR happens under the lock so it cannot interleave with the read-and-clear in
            // executeBindings.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.icon);
        super.requestRebind();
    }

    @Override
    public void setLabel(CharSequence label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.label);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

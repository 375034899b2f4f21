/*
 * Binds a logo layout made of a FrameLayout container, a text view and an image. It holds no
 * variables. Its only work is to apply the light font style to the text, which happens on the pass
 * that follows invalidateAll.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base2.ResourceIds;
import app.image2.ViewStyler;

public class LogoBinding extends FrameImageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray                  sViewsWithIds = new SparseIntArray();

    static {
        // The logo view is found by resource id and placed at index 2 of the bindings array, where
        // the constructor reads it as the ImageView.
        sViewsWithIds.put(ResourceIds.logo, 2);
    }

    @NonNull
    public final TextView logoText;

    public long mDirtyFlags = -1L;

    /**
     * Collects 3 views: index 0 is the container, 1 the logo text and 2 the logo image.
     */
    public LogoBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
        );
    }

    @SuppressWarnings ("ConstantConditions")
    public LogoBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (FrameLayout) bindings[0],
                (ImageView) bindings[2]);
        this.container.setTag(null);
        this.logoText = (TextView) bindings[1];
        this.logoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @SuppressWarnings ("SameReturnValue")
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here; the method returns true for any id and changes no state.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Bit 1 is set only by invalidateAll, so the styling runs after construction and after
        // each later full invalidate.
        if ((dirtyFlags & 1L) != 0) {
            ViewStyler.setText(this.logoText, this.logoText.getResources().getString(R.string.font_light));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only dirty bit the binding uses.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object field, int bindingId) {
        return false;
    }

}

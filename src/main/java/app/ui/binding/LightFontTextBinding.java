/*
 * Holds a bordered frame with one title TextView and applies the light font to that title. No
 * variable feeds the view. The only dirty bit, 0x1, comes from invalidateAll, so the font is
 * applied once per full rebind.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;

public class LightFontTextBinding extends BorderedFrameBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1.
     */
    public long dirtyFlags = -1L;
    public final TextView titleView;

    @Override
    public boolean setVariable(int localVariableId, Object localVariableValue) {
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so an invalidateAll that arrives during the
        // update schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x1L) != 0L) {
            ViewStyler.setText(titleView, titleView.getResources().getString(R.string.font_light));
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public LightFontTextBinding(DataBindingComponent bindingComponent, View root) {
        // Maps two views: index 0 is the frame passed to the parent and index 1 is the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public LightFontTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BorderedFrameLayout) bindings[0]
                );
        frame.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        setRootTag(root);
        // Runs after titleView is assigned, because executeBindings dereferences it.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

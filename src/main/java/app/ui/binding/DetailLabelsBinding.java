/*
 * Applies the light font to four text views when the binding is first bound or fully invalidated.
 * It observes no fields and binds no variables, so that font pass is all executeBindings does.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;

public class DetailLabelsBinding extends QuadTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final HorizonRelativeLayout container;
    /**
     * 0x1 is the single dirty bit and is set by invalidateAll; the constructor's invalidateAll
     * call replaces the initial -1.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DetailLabelsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root container at 0 and the four text views at 1 to 4. There are no
        // includes or id-only views, hence the null tables.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public DetailLabelsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.container = (HorizonRelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bit matters, because there are no included bindings to
            // check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object Variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Styling depends only on a resource string, so it runs only when 0x1 is set; an extra
        // rebind with no bits set does nothing.
        if ((dirtyFlags & 0x1L) != 0) {


            ViewStyler.setText(this.textOne, this.textOne.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.textTwo, this.textTwo.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.textThree, this.textThree.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.textFour, this.textFour.getResources().getString(R.string.font_light));
        }
    }
}

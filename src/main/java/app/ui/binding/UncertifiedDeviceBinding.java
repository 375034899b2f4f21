/*
 * Generated binding for a fixed notice layout: a root and three text views, with no variables and
 * no observed fields. Its one dirty bit comes only from invalidateAll. So executeBindings styles
 * and fills the views once per full invalidate and otherwise does nothing.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;

public class UncertifiedDeviceBinding extends BaseTripleTextBinding {
    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final HorizonRelativeLayout root;
    public long mDirtyFlags;
    
    public UncertifiedDeviceBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    
    public UncertifiedDeviceBinding(DataBindingComponent bindingComponent, View view, Object[] array) {
        // The parent takes title, subtitle and detail in that order, so slots 3, 2 and 1 map to
        // them; slot 0 is the root layout.
        super(bindingComponent, view, 0, (TextView)array[3], (TextView)array[2], (TextView)array[1]);
        mDirtyFlags = -1L;
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.root = (HorizonRelativeLayout)array[0];
        this.root.setTag(null);
        this.detailView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object value) {
        // Reports every variable id as handled, but stores nothing.
        return true;
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The subtitle text is built from the uncertified_device_description format string, with
        // app_name passed as both format arguments. Each of the three views then gets the
        // font_light string through ViewStyler.setText.
        if ((mDirtyFlags & 0x1L) != 0x0L) {
            ViewStyler.setText(this.titleView, this.titleView.getResources().getString(R.string.font_light));
            TextViewBindingAdapter.setText(this.subtitleView, this.subtitleView.getResources().getString(R.string.uncertified_device_description, this.subtitleView.getResources().getString(R.string.app_name), this.subtitleView.getResources().getString(R.string.app_name)));
            ViewStyler.setText(this.subtitleView, this.subtitleView.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.detailView, this.detailView.getResources().getString(R.string.font_light));
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the only bit makes the next pass rebuild every text from the current
            // resources.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}

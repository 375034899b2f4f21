/*
 * Generated binding for a layout whose only bound view is a poster, with no binding variables and
 * no observed fields. invalidateAll sets the single dirty bit and executeBindings clears it
 * without changing any view. hasPendingBindings therefore only reports whether a scheduled pass is
 * still outstanding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.poster.PosterView;

public class EpisodePosterBinding extends BasePosterBinding {
    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags;
    
    public EpisodePosterBinding(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings collects one bound view into slot 0. With no includes and no id map, it
        // finds that view by its binding tag.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }
    
    public EpisodePosterBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (PosterView)array[0]);
        this.mDirtyFlags = -1L;
        super.poster.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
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
}

/*
 * Binds one PosterView to a PosterViewModel and a highlight flag. Each setter stores its value,
 * ORs one bit into dirtyFlags and requests a rebind. executeBindings then takes and clears the
 * mask under the lock and pushes only the values whose bits are set. Bit 1 is the model, bit 2 the
 * highlight, and bit 4 a full refresh that pushes both.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.channels.list.PosterViewModel;

import com.ralrevex.horizongo.core.view.component.poster.PosterView;

public class BoundPosterBindingImpl extends BoundPosterBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIds = null;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to bit 4.
     */
    public long dirtyFlags = -1;
    public BoundPosterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // EpisodeAdapter, the one adapter of this layout, hands the poster as item and its highlight as focused.
        if (BindingIds.item == variableId) {
            setViewModel((PosterViewModel) variable);
        }
        else if (BindingIds.focused == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask in one locked step means a setter that runs meanwhile
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PosterViewModel viewModelValue = this.model;
        boolean highlightedValue = this.highlighted;
        // Mask 6 is highlight or full refresh. After only setSelected(true) the mask is 2; 2 & 6 =
        // 2 and 2 & 5 = 0, so the highlight is pushed and the model is not.
        if ((dirtyFlags & 6) != 0) {
            this.poster.onVisibilityChanged(highlightedValue);
        }
        if ((dirtyFlags & 5) != 0) {
            this.poster.setViewModel(viewModelValue);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given zero observed fields, so no field listener exists to call here.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 4;
        }
        requestRebind();
    }

    public BoundPosterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PosterView) bindings[0]
            );
        this.poster.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void setViewModel(PosterViewModel ViewModel) {
        this.model = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }
    public void setSelected(boolean Selected) {
        this.highlighted = Selected;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }
}

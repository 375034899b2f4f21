/*
 * Binds a FrequencyChannel and a highlight flag, both held in the HighlightBinding base, to one
 * FrequencyChannelView. setViewModel marks bit 1, setHighlighted marks bit 2, and invalidateAll
 * replaces the mask with bit 4. executeBindings clears the mask under the lock, then calls
 * setHighlightState for bits 2 or 4 and setViewModel for bits 1 or 4.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.frequency.model.FrequencyChannel;

import com.ralrevex.horizongo.core.view.component.frequency.FrequencyChannelView;

public class FrequencyChannelSmallBinding extends HighlightBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIds = null;
    /**
     * Initialised with all bits set; the constructor's invalidateAll leaves only bit 4.
     */
    public long dirtyFlags = -1;

    public final FrequencyChannelView channelView;
    public FrequencyChannelSmallBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            setViewModel((FrequencyChannel) variable);
        }
        else if (BindingIds.selected == variableId) {
            // A null Boolean throws NullPointerException when unboxed for the boolean parameter.
            setHighlighted((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FrequencyChannel viewModelValue = this.viewModel;
        boolean highlightedValue = this.highlighted;
        // Example: setViewModel then setHighlighted before a pass leave mask 3. Both 3 & 6 and 3 &
        // 5 are nonzero, so both calls run once, highlight first.
        if ((dirtyFlags & 6) != 0) {
            this.channelView.setHighlightState(highlightedValue);
        }
        if ((dirtyFlags & 5) != 0) {
            this.channelView.setViewModel(viewModelValue);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base receives zero observed fields, so nothing is registered to report a change.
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

    public FrequencyChannelSmallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No view is passed to the base; channelView comes from index 0 of the single mapped view.
        super(bindingComponent, root, 0);
        this.channelView = (FrequencyChannelView) bindings[0];
        this.channelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void setViewModel(FrequencyChannel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }
    public void setHighlighted(boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }
}

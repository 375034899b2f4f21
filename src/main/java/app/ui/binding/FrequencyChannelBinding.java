/*
 * Passes a FrequencyChannel item and a focused flag to a single FrequencyChannelView. setViewModel
 * sets bit 0x1 and setHighlightState sets bit 0x2. invalidateAll sets 0x4, which makes the next
 * executeBindings send both values. When only one input changed, only that one is sent again. No
 * observable is registered, so nothing arrives through onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.frequency.model.FrequencyChannel;

import com.ralrevex.horizongo.core.view.component.frequency.FrequencyChannelView;

public class FrequencyChannelBinding extends StatefulBinding {
    public final FrequencyChannelView channelView;
    public long _dirtyFlags = -1;

    public FrequencyChannelBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1,
                sIncludes, sSparseIncludes));
    }

    public FrequencyChannelBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 0 means this binding tracks no observables.
        super(bindingComponent, view, 0);
        this.channelView = (FrequencyChannelView) bindings[0];
        this.channelView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The item id maps to setViewModel and the focused id maps to setHighlightState. Any other
        // id returns false.
        if (BindingIds.item == variableId) {
            setViewModel((FrequencyChannel) variable);
        } else if (BindingIds.focused == variableId) {
            // Unboxed, so the value must be a non-null Boolean; null throws NullPointerException.
            setHighlightState(((Boolean) variable).booleanValue());
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FrequencyChannel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            _dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    public void setHighlightState(boolean state) {
        this.selected = state;
        synchronized (this) {
            _dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.highlightState);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = _dirtyFlags;
            _dirtyFlags = 0;
        }
        FrequencyChannel viewModel = this.viewModel;
        boolean selected = this.selected;

        // 0x6 means a focus change or a full invalidation. For example, after setHighlightState
        // alone the flags are 0x2, so only this call runs.
        if ((dirtyFlags & 0x6L) != 0) {
            this.channelView.setHighlightState(selected);
        }
        // 0x5 means an item change or a full invalidation. A null item is passed to the view
        // unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
            this.channelView.setViewModel(viewModel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return _dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            _dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int fieldChangeFlags) {
        // No observables are registered, so field changes never reach this binding.
        return false;
    }

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sSparseIncludes = null;
}

/*
 * Generated binding for a numeric channel-entry layout: a root frame, a channel-input view and a
 * text view. It declares no variables and observes nothing. Its only state is the one dirty bit
 * that invalidateAll sets and executeBindings clears without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base2.ResourceIds;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.numeric.NumericChannelInputView;

public class NumericChannelBinding extends NumericInputBinding {
    public static final IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by binding tag, filled in the static block: inputText
     * goes to slot 1 and inputNextChannel to slot 2. Slot 0 is the tagged root frame, which is why
     * only the frame's tag is cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    public NumericChannelBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, NumericChannelBinding.sIncludes, NumericChannelBinding.sViewsWithIds));
    }
    
    public NumericChannelBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slots go to the parent in its parameter order: slot 2 becomes the title text view, slot
        // 1 the channel input and slot 0 the frame.
        super(bindingComponent, view, 0, (TextView)array[2], (NumericChannelInputView)array[1], (HorizonFrameLayout)array[0]);
        this.mDirtyFlags = -1L;
        super.frame.setTag(null);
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
        return true;
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(ResourceIds.inputText, 1);
        NumericChannelBinding.sViewsWithIds.put(ResourceIds.inputNextChannel, 2);
    }
}

/*
 * Base for a generated binding that exposes three views of a numeric channel input layout: a title
 * text view, the channel-input view and its frame. It has no binding variables of its own;
 * subclasses supply the binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.numeric.NumericChannelInputView;

public abstract class NumericInputBinding extends ViewDataBinding {
    public final NumericChannelInputView channelInput;
    public final HorizonFrameLayout frame;
    public final TextView title;
    
    public NumericInputBinding(final Object bindingComponent, final View view, final int localFieldCount, final TextView title, final NumericChannelInputView channelInput, final HorizonFrameLayout frame) {
        super(bindingComponent, view, localFieldCount);
        this.title = title;
        this.channelInput = channelInput;
        this.frame = frame;
    }
}

/*
 * Holds the title and subtitle text views of a layout, fixed at construction, and the ToggleOption
 * item a subclass binds into them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.options.ToggleOption;

public abstract class ContentTextBindingBase extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    public ToggleOption item;
    public ContentTextBindingBase(Object bindingComponent, View root, int localFieldCount, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}

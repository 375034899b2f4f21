/*
 * Abstract base that holds the bound FrequencyChannel and its selected flag as public fields,
 * which subclass setters such as those in ZoomingItemBinding write.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.frequency.model.FrequencyChannel;

public abstract class ToggleItemBindingBase extends ViewDataBinding {

    public FrequencyChannel item;
    public boolean selected;

    public ToggleItemBindingBase(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}

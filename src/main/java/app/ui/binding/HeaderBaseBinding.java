/*
 * Abstract base that declares a FrequencyCategory view model and a selected flag for subclass
 * bindings, with no views of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.frequency.model.FrequencyCategory;

public abstract class HeaderBaseBinding extends ViewDataBinding{


    public FrequencyCategory viewModel;
    public boolean selected;

    public HeaderBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

/*
 * Abstract base holding a FrequencyVideo and a highlighted flag for a binding subclass that adds
 * the views and setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.frequency.model.FrequencyVideo;

public abstract class FrequencyBindingBase extends ViewDataBinding {

    public FrequencyVideo viewModel;
    public boolean highlighted;

    public FrequencyBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

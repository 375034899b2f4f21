/*
 * Abstract ViewDataBinding base holding the FrequencyChannel and highlight flag that a subclass
 * stores and later pushes into its views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.frequency.model.FrequencyChannel;

public abstract class HighlightBinding extends ViewDataBinding {
    public FrequencyChannel viewModel;
    public boolean highlighted;
    public HighlightBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }
}

/*
 * Holds a FrequencyChannel view model and a selected flag as shared state, so subclasses can bind
 * them to their own views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.frequency.model.FrequencyChannel;

public abstract class StatefulBinding extends ViewDataBinding {
    public FrequencyChannel viewModel;
    public boolean selected;

    public StatefulBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }
}

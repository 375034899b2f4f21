/*
 * Data binding base holding a FrequencyChannel model and an isLoading flag as plain public fields.
 * Assigning either field does not by itself request a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.frequency.model.FrequencyChannel;

public abstract class BaseBinding extends ViewDataBinding {

    public FrequencyChannel model;

    public boolean isLoading;

    public BaseBinding(final Object dataBindingComponent, final View view, final int localFieldCount) {
        super(dataBindingComponent, view, localFieldCount);
    }
}

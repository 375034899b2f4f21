/*
 * Abstract ViewDataBinding base that only forwards its constructor arguments to the superclass and
 * exposes two public mutable fields, dirty and model, which nothing here reads or writes.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.frequency.model.FrequencyChannel;

/**
 * Base class for the auto-generated data binding classes.
 */
public abstract class BaseViewBinding extends ViewDataBinding {

    public BaseViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public boolean dirty;

    public FrequencyChannel model;

}

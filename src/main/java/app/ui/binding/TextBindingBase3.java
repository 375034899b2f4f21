package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a binding that carries one CharSequence; subclasses store it and rebind.
 */
public abstract class TextBindingBase3 extends ViewDataBinding {
    public CharSequence text;

    public TextBindingBase3(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent,root,localFieldCount);
    }
}

/*
 * Keeps the text that subclasses such as TextBinding set and bind; it declares no views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LiveTvTitleBindingBase extends ViewDataBinding {
    public CharSequence text;

    public LiveTvTitleBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent,root,localFieldCount);
    }
}

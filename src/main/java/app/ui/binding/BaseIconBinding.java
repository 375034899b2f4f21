package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.options.OptionAdapter;

/**
 * Base for option rows. model is a plain field; only LayoutOptionItemBinding.setModel marks it dirty. A
 * null model clears the label's text and icon.
 */
public abstract class BaseIconBinding extends ViewDataBinding {
    public OptionAdapter.Option model;

    public BaseIconBinding(
        @Nullable
            Object dataBindingComponent,
        @NonNull
            View view,
        int localFieldCount) {
        super(dataBindingComponent, view, localFieldCount);
    }

}

/*
 * Abstract data-binding base that adds only a plain public highlighted flag; subclasses set it and
 * schedule their own rebinds.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseHighlightBinding extends ViewDataBinding {
    public boolean highlighted;

    public BaseHighlightBinding(
        @Nullable
            Object dataBindingComponent,
        @NonNull
            View view,
        int localFieldCount) {
        super(dataBindingComponent, view, localFieldCount);
    }

}

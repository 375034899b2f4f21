/*
 * Abstract data-binding base that keeps one label TextView and a plain LoadingOption model field
 * for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.options.LoadingOption;

public abstract class BaseTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;

    public LoadingOption model;

    public BaseTitleBinding(
        @Nullable
            Object dataBindingComponent,
        @NonNull
            View view,
        int localFieldCount,
        @NonNull
            TextView label
    ) {
        super(dataBindingComponent, view, localFieldCount);
        this.label = label;
    }

}

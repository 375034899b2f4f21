/*
 * Abstract data-binding base that passes the binding component, root view and observable slot
 * count to ViewDataBinding, and keeps the bordered frame layout as a public field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;

public abstract class BorderedLayoutBinding extends ViewDataBinding {

    @NonNull
    public final BorderedFrameLayout borderedLayout;

    public BorderedLayoutBinding(Object bindingComponent, View root, int localFieldCount, BorderedFrameLayout borderedFrameLayout) {
        super(bindingComponent, root, localFieldCount);
        borderedLayout = borderedFrameLayout;
    }
}

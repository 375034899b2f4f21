/*
 * Abstract binding base that passes its arguments to ViewDataBinding and keeps the layout's
 * BorderedFrameLayout in a final field for subclasses and callers.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;

public abstract class BorderedFrameBinding extends ViewDataBinding {
    public final BorderedFrameLayout frame;

    public BorderedFrameBinding(Object bindingComponent, View root, int localFieldCount, BorderedFrameLayout frame) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
    }
}

/*
 * Abstract data-binding base for a layout rooted in a FrameLayout; it keeps that container for
 * subclasses and passes the component, root and index to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameImageBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    public FrameImageBinding(final Object bindingComponent, final View root, final int index,
        final FrameLayout container, final ImageView icon) {
        super(bindingComponent, root, index);
        this.container = container;
    }

}

/*
 * Abstract base for a layout that includes a clock header. It stores that header's binding and
 * registers it as a contained child, so the child's rebind requests go through this binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IncludedHeaderBinding extends ViewDataBinding {

    public final SimpleClockBinding header;

    public IncludedHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , SimpleClockBinding header) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        setContainedBinding(this.header);
    }
}

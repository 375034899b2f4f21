/*
 * Declares the switch and status text of a toggle row and a checked value that a subclass applies
 * through setChecked; checked starts false.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleRowBinding extends ViewDataBinding {

    public boolean checked;
    public final Switch toggle;
    public final TextView statusText;

    public ToggleRowBinding(final Object bindingComponent, final View root, final int localFieldCount,
                            final Switch toggle,
                            final TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.toggle = toggle;
        this.statusText = statusText;
    }

    public abstract void setChecked(
            boolean item);
}

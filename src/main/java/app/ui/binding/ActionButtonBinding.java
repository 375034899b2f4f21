/*
 * Declares the abstract binding for an action button layout, holding the Button passed to its
 * constructor and a mutable title string.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonBinding extends ViewDataBinding {

    public final Button mButton;

    public String mTitle;

    public ActionButtonBinding(Object bindingComponent, View view, int localFieldCount, Button btActionButton) {
        super(bindingComponent, view, localFieldCount);
        this.mButton = btActionButton;
    }
}

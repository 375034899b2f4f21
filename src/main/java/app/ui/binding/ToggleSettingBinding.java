/*
 * Abstract binding base for a switch with a label: it keeps both views plus a TextProvider view
 * model and a checked flag, whose abstract setters a subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.onboarding3.TextProvider;

public abstract class ToggleSettingBinding extends ViewDataBinding {
    public final Switch toggle;
    public final TextView label;
    public TextProvider mViewModel;
    /**
     * Primitive, so it starts false and can never be null.
     */
    public boolean mChecked;

    public ToggleSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Switch toggle, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggle = toggle;
        this.label = label;
    }

    public abstract void setViewModel(TextProvider viewModel);

    public abstract void setChecked(boolean checked);
}

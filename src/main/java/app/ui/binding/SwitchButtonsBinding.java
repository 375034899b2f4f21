/*
 * Declares an abstract binding for a two-option switch that keeps both labels and the
 * SwitchButtonsView. It also holds one ObservableBoolean per option, and a generated subclass
 * implements the setters for these. It adds no binding logic itself; this class only assigns its
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.switchbuttons.SwitchButtonsView;

public abstract class SwitchButtonsBinding
    extends ViewDataBinding
{
    public androidx.databinding.ObservableBoolean firstOption;
    public androidx.databinding.ObservableBoolean secondOption;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final SwitchButtonsView switchButtons;

    public SwitchButtonsBinding(Object obj, View view, int i, TextView textView, TextView textView2, SwitchButtonsView switchButtonsView) {
        super(obj, view, i);
        this.firstLabel = textView;
        this.secondLabel = textView2;
        this.switchButtons = switchButtonsView;
    }

    public abstract void setFirstOption(androidx.databinding.ObservableBoolean option);

    public abstract void setSecondOption(androidx.databinding.ObservableBoolean option);
}

package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.switchbuttons.SwitchButtonsView;

/**
 * Holds the two labels and the switch view. Subclasses implement the two option setters.
 */
public abstract class SwitchButtonsBinding
    extends ViewDataBinding
{
    public b.h.r firstOption;
    public b.h.r secondOption;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final SwitchButtonsView switchButtons;

    public SwitchButtonsBinding(Object obj, View view, int i, TextView textView, TextView textView2, SwitchButtonsView switchButtonsView) {
        super(obj, view, i);
        this.firstLabel = textView;
        this.secondLabel = textView2;
        this.switchButtons = switchButtonsView;
    }

    public abstract void setFirstOption(b.h.r option);

    public abstract void setSecondOption(b.h.r option);
}

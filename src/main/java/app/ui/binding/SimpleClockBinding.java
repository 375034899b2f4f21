/*
 * Abstract binding base for a layout with a label, a clock text view and a container, fixed at
 * construction. It holds two strings and two flags, which subclasses receive through the four
 * abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.SimpleClockView;

public abstract class SimpleClockBinding extends ViewDataBinding {
    public final TextView label;
    public final RelativeLayout container;
    public final TextView clock;
    public String text1;
    public String text2;
    public boolean flag1;
    public boolean flag2;
    public SimpleClockBinding(Object bindingComponent, View root, int localFieldCount, TextView label,
                              RelativeLayout container, ImageView img, SimpleClockView simpleClock, TextView clock) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
        this.container = container;
        this.clock = clock;
    }

    public abstract void setText1(String text1);
    public abstract void setFlag1(boolean flag1);
    public abstract void setText2(String text2);
    public abstract void setFlag2(boolean flag2);
}

/*
 * Abstract base for a title binding that stores a title frame and text view, a linear container,
 * and left, center and right frames, plus the bound title text whose setter a subclass supplies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.arch.HorizonLinearLayout;

public abstract class TitleBindingBase extends ViewDataBinding {
    
    /**
     * Holds the bound text; this class never assigns it, leaving that to the subclass setTitle.
     */
    public CharSequence title;

    public abstract void setTitle(CharSequence title);

    public TitleBindingBase(Object bindingComponent, View root, int localFieldCount, HorizonFrameLayout titleFrame, TextView titleView, HorizonLinearLayout linearContainer, HorizonFrameLayout leftFrame, HorizonFrameLayout centerFrame, HorizonFrameLayout rightFrame) {
        // localFieldCount passes to ViewDataBinding as the number of observable slots the subclass
        // uses.
        super(bindingComponent, root, localFieldCount);
        this.titleFrame = titleFrame;
        this.titleView = titleView;
        this.linearContainer = linearContainer;
        this.leftFrame = leftFrame;
        this.centerFrame = centerFrame;
        this.rightFrame = rightFrame;
    }

    public final HorizonFrameLayout titleFrame;
    public final TextView titleView;
    public final HorizonLinearLayout linearContainer;
    public final HorizonFrameLayout leftFrame;
    public final HorizonFrameLayout centerFrame;
    public final HorizonFrameLayout rightFrame;
    
}

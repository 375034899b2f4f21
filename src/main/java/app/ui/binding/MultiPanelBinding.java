/*
 * Abstract data-binding base for a layout of left, center, right, top, bottom and overlay panels
 * plus a label view. It holds the views as final fields and declares title and subtitle setters
 * for a concrete binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;

public abstract class MultiPanelBinding extends ViewDataBinding {

    /**
     * Stored values for the bound title and subtitle; this class declares the setters but writes
     * neither field.
     */
    public CharSequence subtitle;
    public CharSequence title;
    public final HorizonFrameLayout leftPanel;
    public final FrameLayout centerPanel;
    public final LinearLayout rightPanel;
    public final TextView labelView;
    public final HorizonFrameLayout topPanel;
    public final HorizonFrameLayout bottomPanel;
    public final HorizonFrameLayout overlayPanel;
    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitle(CharSequence title);

    public MultiPanelBinding(Object bindingComponent, View root, int localFieldCount, HorizonFrameLayout leftPanel,
                             FrameLayout centerPanel, LinearLayout rightPanel, TextView labelView,
                             HorizonFrameLayout topPanel, HorizonFrameLayout bottomPanel,
                             HorizonFrameLayout overlayPanel) {
        // Each view reference is assigned once here and is final afterwards, so callers get the
        // same instances for the binding's lifetime.
        super(bindingComponent, root, localFieldCount);
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.labelView = labelView;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.overlayPanel = overlayPanel;
    }

}

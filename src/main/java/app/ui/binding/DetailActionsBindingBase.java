/*
 * Holds the views of a detail actions layout, including an included clock header binding, together
 * with the DetailActionsViewModel that a subclass receives through setModel. The class only keeps
 * references. Subclasses supply setModel and the binding steps.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.detail.actions.DetailActionsViewModel;

import com.ralrevex.horizongo.core.view.component.detail.DetailActionButtonView;

public abstract class DetailActionsBindingBase extends ViewDataBinding {
    public final SimpleClockBinding header;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView image;
    public final FrameLayout container;
    public final TextView label;
    public final DetailActionButtonView actionButton;

    /**
     * Written by a subclass's setModel. Nothing in this class reads it.
     */
    public DetailActionsViewModel model;

    public DetailActionsBindingBase(final Object bindingComponent, final View root, final int localFieldCount,
                                       final SimpleClockBinding header,
                                       final TextView title,
                                       final TextView subtitle,
                                       final ImageView image,
                                       final FrameLayout container,
                                       final TextView label,
                                       final DetailActionButtonView actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        // Links the included header binding to this one as its container, so rebinds of the header
        // are routed through this binding.
        setContainedBinding(header);
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.container = container;
        this.label = label;
        this.actionButton = actionButton;
    }

    public abstract void setModel(DetailActionsViewModel model);
}

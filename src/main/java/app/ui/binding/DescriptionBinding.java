/*
 * Abstract binding that keeps the four views handed in by a subclass constructor as final fields
 * and leaves setDescription to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base class for the auto-generated data binding classes.
 */
public abstract class DescriptionBinding extends ViewDataBinding {

    public DescriptionBinding(Object bindingComponent, View root, int localFieldCount
            , SimpleClockBinding breadcrumbBar, TextView title
            , TitleTextBinding subtitle, RecyclerListBinding actions) {
        super(bindingComponent, root, localFieldCount);
        this.breadcrumbBar = breadcrumbBar;
        // Each child binding is registered as contained right after it is stored, so
        // breadcrumbBar, subtitle and actions are treated as nested bindings of this one; title is
        // a plain TextView and is not registered.
        setContainedBinding(this.breadcrumbBar);
        this.title = title;
        this.subtitle = subtitle;
        setContainedBinding(this.subtitle);
        this.actions = actions;
        setContainedBinding(this.actions);
    }

    public final TextView title;

    public final SimpleClockBinding breadcrumbBar;

    public final RecyclerListBinding actions;

    public final TitleTextBinding subtitle;

    public CharSequence description;

    public abstract void setDescription(CharSequence description);

}

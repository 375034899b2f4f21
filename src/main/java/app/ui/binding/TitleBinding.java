/*
 * Abstract base binding for a titled screen, holding the included breadcrumb bar binding, the
 * title view, the content frame and a bindable title; subclasses implement setTitle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;

public abstract class TitleBinding extends ViewDataBinding {

    @Nullable
    public final SimpleClockBinding breadcrumbBar;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final HorizonFrameLayout contentFrame;
    @Bindable
    public CharSequence mTitle;

    public TitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleClockBinding breadcrumbBar
        , TextView titleView
        , HorizonFrameLayout contentFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.breadcrumbBar = breadcrumbBar;
        // Registering the included binding as contained ties it to this parent, so its rebind
        // requests are routed through this binding.
        setContainedBinding(this.breadcrumbBar);
        this.titleView = titleView;
        this.contentFrame = contentFrame;
    }
    public abstract void setTitle(@Nullable CharSequence Title);
}

/*
 * Holds a frame layout, a scroll view and a FaqViewModel for a scrolling page. Subclasses such as
 * FaqBinding implement setModel to store the model and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.settings.support.FaqViewModel;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.scroll.NonResponsiveScrollView;

public abstract class ScrollBindingBase extends ViewDataBinding {
    public final HorizonFrameLayout layout;
    public final NonResponsiveScrollView scrollView;
    /**
     * Written by a subclass's setModel and read when that subclass runs its bindings.
     */
    public FaqViewModel model;

    public ScrollBindingBase(Object bindingComponent, View root, int localFieldCount,
                                HorizonFrameLayout layout,
                                NonResponsiveScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
        this.scrollView = scrollView;
    }

    public abstract void setModel(FaqViewModel model);
}

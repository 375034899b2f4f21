/*
 * Base data binding with one scroll view, fixed by the constructor, and three string variables
 * that subclasses set and bind through their own setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.scroll.NonResponsiveScrollView;

/**
 * Holds the scroll view and three text fields. Their setters are abstract and left to subclasses.
 */
public abstract class ScrollDetailsBindingBase extends ViewDataBinding {
    public final NonResponsiveScrollView scrollView;
    /**
     * The field is public, so a direct write here skips the subclass setter.
     */
    public String primaryText;
    public String secondaryText;
    public String tertiaryText;

    public ScrollDetailsBindingBase(Object bindingComponent, View root, int localFieldCount, NonResponsiveScrollView scrollView) {
        // localFieldCount is the number of observable fields the subclass can register.
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
    }

    public abstract void setPrimaryText(String primaryText);

    public abstract void setSecondaryText(String secondaryText);

    public abstract void setTertiaryText(String tertiaryText);
}

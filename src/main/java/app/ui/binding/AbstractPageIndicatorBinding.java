/*
 * Abstract data-binding base for a page indicator layout that holds the circle indicator, view
 * animator and label passed in by a concrete binding, plus the ChannelCarousel item, leaving the
 * implementation of setPageIndicator to that subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.CirclePageIndicator;

import app.carousel.ChannelCarousel;

public abstract class AbstractPageIndicatorBinding extends ViewDataBinding {

    public final CirclePageIndicator indicator;
    public final ViewAnimator animator;
    public final TextView label;
    public ChannelCarousel pageIndicatorItem;

    public AbstractPageIndicatorBinding(Object bindingComponent, View root, int localFieldCount, CirclePageIndicator indicator, ViewAnimator animator, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.animator = animator;
        this.label = label;
    }

    public abstract void setPageIndicator(ChannelCarousel pageIndicator);
}

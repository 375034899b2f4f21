/*
 * Abstract base for a lane layout that holds the lane FrameLayout, a HorizonFrameLayout and the
 * included breadcrumb bar binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;

public abstract class BreadcrumbLaneBinding extends ViewDataBinding {
    public final FrameLayout laneFrame;
    public final HorizonFrameLayout horizonFrame;
    public final SimpleClockBinding breadcrumbBar;

    public BreadcrumbLaneBinding(Object bindingComponent, View root,
                                 int localFieldCount, SimpleClockBinding breadcrumbBar,
                                 FrameLayout laneFrame, HorizonFrameLayout horizonFrame) {
        super(bindingComponent, root, localFieldCount);
        this.breadcrumbBar = breadcrumbBar;
        // Marks the bar binding as contained by this one, so the bar's rebind requests are routed
        // through this binding.
        setContainedBinding(this.breadcrumbBar);
        this.laneFrame = laneFrame;
        this.horizonFrame = horizonFrame;
    }
}

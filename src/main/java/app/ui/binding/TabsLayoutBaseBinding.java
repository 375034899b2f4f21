/*
 * Abstract base for a tabbed page layout. It stores the included breadcrumb binding and the
 * container, content container, tabs bar and tabs views that a subclass hands in after inflation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.arch.HorizonHorizontalScrollView;
import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;
import com.ralrevex.horizongo.core.view.component.tabs.TabsView;

public abstract class TabsLayoutBaseBinding extends ViewDataBinding {

    public final SimpleClockBinding breadcrumbBinding;
    public final HorizonFrameLayout container;
    public final FrameLayout contentContainer;
    public final HorizonRelativeLayout tabsBar;
    public final TabsView tabs;

    public TabsLayoutBaseBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            SimpleClockBinding breadcrumb,
            HorizonFrameLayout container,
            FrameLayout contentContainer,
            HorizonHorizontalScrollView scrollTabs,
            HorizonRelativeLayout tabsBar,
            TabsView tabs) {
        super(bindingComponent, root, localFieldCount);
        this.breadcrumbBinding = breadcrumb;
        // Registering the breadcrumb as contained lets it follow this binding's lifecycle owner.
        // Subclasses still forward invalidate and execute calls to it themselves.
        this.setContainedBinding(this.breadcrumbBinding);
        this.container = container;
        this.contentContainer = contentContainer;
        this.tabsBar = tabsBar;
        this.tabs = tabs;
    }
}

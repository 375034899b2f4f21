package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.settings.support.TitleDescriptionViewModel;

import com.ralrevex.horizongo.core.view.arch.HorizonLinearLayout;
import com.ralrevex.horizongo.core.view.component.tabs.TabsView;

/**
 * Base for a layout with tabs and a scroll view in a linear container. Views are fixed at
 * construction; subclasses implement setViewModel for the TitleDescriptionViewModel.
 */
public abstract class TabsBinding extends ViewDataBinding {
    public final HorizonLinearLayout container;
    public final ScrollView scroll;
    public final TabsView tabs;
    public final TextView label;
    public TitleDescriptionViewModel item

            ;
    public TabsBinding(
             Object bindingComponent,  View root,  int localFieldCount,  HorizonLinearLayout container,  ScrollView scroll,  TabsView tabs,  TextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.scroll = scroll;
        this.tabs = tabs;
        this.label = label;
    }

    public abstract void setViewModel( TitleDescriptionViewModel viewModel);
}

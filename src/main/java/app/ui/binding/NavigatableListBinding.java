/*
 * Abstract binding for a list screen. It holds a navigation-bar binding, an empty-state text, a
 * navigatable recycler view and a header binding, plus the SeasonsViewModel that a subclass
 * assigns through setViewModel. The constructor registers both nested bindings with
 * setContainedBinding, so the base ViewDataBinding treats them as children of this one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.recording.SeasonsViewModel;

import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

public abstract class NavigatableListBinding extends ViewDataBinding {

    @NonNull
    public final SimpleClockBinding navigationBar;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final NavigatableRecyclerView recyclerView;
    @NonNull
    public final DetailTextBinding headerBinding;
    public SeasonsViewModel viewModel;

    public NavigatableListBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull SimpleClockBinding navigationBar,
                                  @NonNull FrameLayout errorContainer,
                                  @NonNull TextView container,
                                  @NonNull NavigatableRecyclerView list,
                                  @NonNull DetailTextBinding drawer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationBar = navigationBar;
        setContainedBinding(this.navigationBar);
        // The TextView passed as container becomes emptyText.
        this.emptyText = container;
        this.recyclerView = list;
        this.headerBinding = drawer;
        setContainedBinding(this.headerBinding);
    }

    public abstract void setViewModel(SeasonsViewModel viewModel);
}

/*
 * Base for a generated binding over a settings list: a frame, a navigable recycler view and an
 * included breadcrumb-bar binding. Its variables are a SettingsPresenter and a title, which
 * subclasses set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.settings.support.SettingsPresenter;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

public abstract class ListContainerBinding extends ViewDataBinding {
    public final SimpleClockBinding breadcrumbBar;
    public final HorizonFrameLayout frame;
    public final NavigatableRecyclerView recyclerView;
    public SettingsPresenter mViewModel;
    
    public ListContainerBinding(final Object bindingComponent, final View view, final int localFieldCount, final SimpleClockBinding breadcrumbBar, final NavigatableRecyclerView recyclerView, final HorizonFrameLayout frame) {
        super(bindingComponent, view, localFieldCount);
        this.breadcrumbBar = breadcrumbBar;
        // Linking the included breadcrumb binding as contained routes its rebind requests through
        // this parent, so it refreshes in the same pass.
        this.setContainedBinding(this.breadcrumbBar);
        this.recyclerView = recyclerView;
        this.frame = frame;
    }
    
    public abstract void setTitle(final String title);
    
    public abstract void setViewModel(final SettingsPresenter viewModel);
}

package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.catalog.view.PagedLoader;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

/**
 * Base for a paged list layout, keeping the list, frame and progress bar views and the PagedLoader
 * that setModel receives. FragmentContinueWatchingBinding drives visibility from its refreshing flag and pages.
 */
public abstract class RecyclerBindingBase extends ViewDataBinding {
    public final NavigatableRecyclerView list;
    public final HorizonFrameLayout frame;
    public final CustomProgressBar progressBar;
    public PagedLoader model;

    public RecyclerBindingBase(Object bindingComponent, View root, int localFieldCount,
                                  NavigatableRecyclerView list,
                                  HorizonFrameLayout frame, CustomProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.frame = frame;
        this.progressBar = progressBar;
    }

    public abstract void setModel(PagedLoader model);
}

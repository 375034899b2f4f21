/*
 * Abstract data binding base for a list screen built from a progress bar, a navigable recycler
 * view and a surrounding frame layout. It keeps those three views and a ListViewModel slot, and
 * leaves setViewModel to subclasses, which decide how the model drives the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

import app.catalog.view.ListViewModel;

public abstract class BaseProgressListBinding extends ViewDataBinding {


    @NonNull public final CustomProgressBar progressBar;
    @NonNull public final NavigatableRecyclerView recyclerView;
    @NonNull public final HorizonFrameLayout layoutView;

    /**
     * RentedBinding assigns this in setViewModel and reads the loading and error state from it
     * during executeBindings.
     */
    public ListViewModel mViewModel;

    public BaseProgressListBinding(Object bindingComponent, View root, int localFieldCount, CustomProgressBar progressBar, NavigatableRecyclerView recyclerView, HorizonFrameLayout layoutView) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.layoutView = layoutView;
    }

    public abstract void setViewModel(@Nullable ListViewModel viewModel);
}

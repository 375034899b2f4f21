/*
 * Declares the progress bar, recycler view, root frame and the list model variable shared by the
 * generated binding of the progress list layout. The subclass implements setListModel and the
 * binding pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.catalog.view.SortableListModel;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

public abstract class ProgressListContentBindingBase extends ViewDataBinding {
    public final CustomProgressBar progressBar;
    public final NavigatableRecyclerView recyclerView;
    public final HorizonFrameLayout frameLayout;

    /**
     * Read by the subclass's executeBindings to obtain the loading flag and item list observables.
     */
    public SortableListModel item;

    public ProgressListContentBindingBase(final Object o, final View view, final int n, final CustomProgressBar progressBar, final NavigatableRecyclerView recyclerView, final HorizonFrameLayout frameLayout) {
        super(o, view, n);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.frameLayout = frameLayout;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setListModel(final SortableListModel p0);
}

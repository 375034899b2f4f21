/*
 * Abstract base binding that exposes a progress bar and a navigatable recycler view, plus a
 * bindable ProviderListViewModel field that subclasses fill through setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import channel.ProviderListViewModel;

import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

public abstract class ProgressRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final CustomProgressBar progressBar;
    @NonNull
    public final NavigatableRecyclerView recyclerView;
    @Bindable
    public ProviderListViewModel mModel;

    public ProgressRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomProgressBar progressBar
        , NavigatableRecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
    /**
     * Implementations store the model, mark it dirty and request a rebind, as ProvidersBinding
     * does.
     */
    public abstract void setViewModel(@Nullable ProviderListViewModel Model);
}

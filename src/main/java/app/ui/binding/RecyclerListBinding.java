/*
 * Abstract base for a binding with a progress bar and two SelectiveClippingRecyclerView instances,
 * assigned in constructor order. It also holds a loading flag and an ObservableBoolean named
 * viewModel, whose setters subclasses must supply. isLoading only returns the stored field, so it
 * reflects whatever a subclass's setLoading wrote there.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.component.recycler.SelectiveClippingRecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
    
    public boolean loading;
    public final CustomProgressBar progressBar;
    public final SelectiveClippingRecyclerView recyclerView;
    public final SelectiveClippingRecyclerView secondRecyclerView;
    /**
     * Public and mutable; nothing in this class assigns it, so its value depends on a subclass's
     * setViewModel.
     */
    public ObservableBoolean viewModel;

    public RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomProgressBar customProgressBar
        , SelectiveClippingRecyclerView recyclerView
        , SelectiveClippingRecyclerView secondRecyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = customProgressBar;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
    }
    public abstract void setLoading(boolean loading);
    public boolean isLoading() {
        return loading;
    }

    public abstract void setViewModel(ObservableBoolean viewModel);
}

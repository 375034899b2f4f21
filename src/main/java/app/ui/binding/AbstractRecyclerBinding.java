/*
 * Abstract data-binding base pairing a RecyclerView with its FrameLayout container and an
 * ObservableBoolean view model; RecyclerContainerBinding implements setViewModel to swap the list
 * for a progress bar while the boolean is true.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {

    public final RecyclerView recycler;
    public final FrameLayout container;
    public ObservableBoolean viewModel;

    public AbstractRecyclerBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recycler, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.recycler = recycler;
        this.container = container;
    }

    public abstract void setViewModel(ObservableBoolean viewModel);
}

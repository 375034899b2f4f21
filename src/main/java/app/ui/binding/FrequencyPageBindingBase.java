/*
 * Abstract base for a paged list layout. It keeps the progress bar, loading container and recycler
 * view passed in by a subclass, plus two observable loading flags that subclasses fill through the
 * abstract setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

public abstract class FrequencyPageBindingBase extends ViewDataBinding {

    public final CustomProgressBar loadingProgress;
    public final HorizonFrameLayout loadingLayout;
    public final NavigatableRecyclerView recyclerView;
    public ObservableBoolean loadMoreState;
    public ObservableBoolean refreshState;

    /**
     * The recycler view arrives as the recycler parameter and is stored in recyclerView.
     */
    public FrequencyPageBindingBase(Object bindingComponent, View root, int localFieldCount
        , CustomProgressBar loadingProgress
        , HorizonFrameLayout loadingLayout
        , NavigatableRecyclerView recycler) {
        super(bindingComponent, root, localFieldCount);
        this.loadingProgress = loadingProgress;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recycler;
    }

    public abstract void setLoadMoreState(ObservableBoolean loadMoreState);
    public abstract void setRefreshState(ObservableBoolean refreshState);
}

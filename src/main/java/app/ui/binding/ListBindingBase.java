/*
 * Abstract binding for a list screen that holds a recycler view, a progress bar, a frame layout
 * and an empty view, all passed in by the subclass constructor. Binding the model is left to the
 * subclass through setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

// 列表相关的 view 绑定基础定义
public abstract class ListBindingBase extends ViewDataBinding {

    /**
     * The whole model is a single ObservableBoolean. Being public, it can be assigned directly
     * without going through setViewModel.
     */
    public ObservableBoolean viewModel;

    public final NavigatableRecyclerView recyclerView;
    public final CustomProgressBar progressBar;
    public final HorizonFrameLayout frameLayout;
    public final View emptyView;

    public ListBindingBase(final Object dataBindingComponent,
                           final View view,
                           final int localFieldCount,
                           final NavigatableRecyclerView recyclerView,
                           final CustomProgressBar progressBar,
                           final HorizonFrameLayout frameLayout,
                           final View emptyView) {
        // localFieldCount is the number of observables the subclass may register, passed straight
        // to ViewDataBinding.
        super(dataBindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.frameLayout = frameLayout;
        this.emptyView = emptyView;
    }

    // 设置 ViewModel
    public abstract void setViewModel(ObservableBoolean viewModel);
}

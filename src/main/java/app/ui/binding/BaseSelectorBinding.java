/*
 * Abstract data-binding base that keeps a NavigatableRecyclerView, the HorizonFrameLayout around
 * it and an ItemDetailsViewModel. The constructor stores both views after ViewDataBinding is set
 * up with the root and observable field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.detail.viewmodel.ItemDetailsViewModel;
import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

public abstract class BaseSelectorBinding extends ViewDataBinding {

    @NonNull
    public final NavigatableRecyclerView recycler;
    @NonNull
    public final HorizonFrameLayout frame;

    /**
     * Plain field with no change tracking; updating it directly does not refresh any view.
     */
    public ItemDetailsViewModel model;

    public BaseSelectorBinding(@Nullable
                                               Object dataBindingComponent,
                                           @NonNull
                                               View view,
                                           int localFieldCount,
                                           @NonNull
                                               NavigatableRecyclerView recycler,
                                           @NonNull
                                               HorizonFrameLayout frame) {
        super(dataBindingComponent, view, localFieldCount);
        this.recycler = recycler;
        this.frame = frame;
    }

    /**
     * Implementations receive null as well as a model and must mark their own dirty bits and
     * request a rebind.
     */
    public abstract void setModel(@Nullable ItemDetailsViewModel model);

}

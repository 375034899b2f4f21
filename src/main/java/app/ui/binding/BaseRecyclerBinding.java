/*
 * Abstract data-binding base that keeps a NavigatableRecyclerView and a DetailActionsViewModel for
 * subclasses to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.detail.actions.DetailActionsViewModel;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

public abstract class BaseRecyclerBinding extends ViewDataBinding {
    /**
     * Plain field: writing it directly marks nothing dirty, so subclasses assign it inside
     * setModel together with their own dirty bit and rebind request.
     */
    public DetailActionsViewModel model;
    @NonNull
    public final NavigatableRecyclerView recycler;

    public BaseRecyclerBinding(@Nullable
                                      Object dataBindingComponent,
                                  @NonNull
                                      View view,
                                  int localFieldCount,
                                  @NonNull
                                      NavigatableRecyclerView recycler) {
        super(dataBindingComponent, view, localFieldCount);
        this.recycler = recycler;
    }

    public abstract void setModel(@Nullable DetailActionsViewModel newModel);

}

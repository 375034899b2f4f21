/*
 * Abstract data-binding base for a layout that holds a NavigatableRecyclerView inside a
 * FrameLayout. The constructor passes the root view and observable field count to ViewDataBinding
 * and keeps only the recycler as a field; the recyclerContainer argument is accepted but not
 * stored, so subclasses that need the frame keep their own reference.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

public abstract class BaseRecyclerContainerBinding extends ViewDataBinding {

    @NonNull
    public final NavigatableRecyclerView recycler;

    public BaseRecyclerContainerBinding(@Nullable
                                  Object dataBindingComponent,
                                           @NonNull
                                               View view,
                                           int localFieldCount,
                                           @NonNull
                                               NavigatableRecyclerView recycler,
                                           @NonNull
                                               FrameLayout recyclerContainer) {
        super(dataBindingComponent, view, localFieldCount);
        this.recycler = recycler;
    }

}

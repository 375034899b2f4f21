/*
 * Holds a NavigatableRecyclerView, the FrameLayout around it and an outer container, with no bound
 * data. setVariable keeps nothing and returns true for every id, executeBindings only clears the
 * flags, and invalidateAll sets 0x1 so hasPendingBindings reports true until the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.base2.ResourceIds;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

public class SelectorRecyclerBinding extends BaseRecyclerContainerBinding
{
    @SuppressWarnings("unused")
    public static final IncludedLayouts INCLUDES             = null;

    public static final SparseIntArray SPARSE_VIEWS         = new SparseIntArray();

    static {
        // Both ids map to slots 1 and 2; slot 0 is the tagged container.
        SPARSE_VIEWS.put(ResourceIds.selector_recycler_container, 1);
        SPARSE_VIEWS.put(ResourceIds.selector_recycler, 2);
    }

    @NonNull
    public final FrameLayout container;

    @SuppressWarnings("all")
    public long dirtyFlags = -1L;

    public SelectorRecyclerBinding(@Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES,
            SPARSE_VIEWS));
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)
    {
        // Reports success for any variable id and keeps nothing, so no value set here reaches a
        // view.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings()
    {
        synchronized (this) {
            // Clearing the flags is the whole pass; without it hasPendingBindings would stay true
            // after the constructor's invalidateAll.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public SelectorRecyclerBinding(@Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root, @NonNull final Object[] bindings)
    {
        // bindings[2] is the recycler and bindings[1] its frame, both found through SPARSE_VIEWS;
        // no observable fields.
        super(bindingComponent, root, 0, (NavigatableRecyclerView) bindings[2],
            (FrameLayout) bindings[1]);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
        final int fieldId)
    {
        return false;
    }
}

/*
 * Binds a DetailActionsViewModel to the background of the frame that holds a
 * NavigatableRecyclerView, loading the model's pager image with the fixed arguments 120 and 7.
 * setModel sets bit 0x1 (MODEL_VALUE_1) and invalidateAll sets 0x2; executeBindings reloads the
 * background when either bit is set. The recycler comes only from the view map and receives no
 * bound data here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.image.ImageUrl;
import app.detail.actions.DetailActionsViewModel;
import app.image2.ImageLoader;
import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

public class RecyclerFrameBinding extends BaseRecyclerBinding
{
    @SuppressWarnings("unused")
    public static final IncludedLayouts INCLUDES = null;

    public static final SparseIntArray  SPARSE_VIEWS = new SparseIntArray();

    static {
        // The recycler has an id but no binding expression, so it is found by id and placed in
        // slot 1.
        SPARSE_VIEWS.put(ResourceIds.recycler, 1);
    }

    @NonNull
    public final HorizonFrameLayout container;

    @SuppressWarnings("all")
    public long dirtyFlags = -1L;

    public RecyclerFrameBinding(@Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES,
            SPARSE_VIEWS));
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)
    {
        boolean variableSet = true;

        // The value must be a DetailActionsViewModel or null, or the cast throws
        // ClassCastException.
        if (BindingIds.viewModel == variableId) {
            setModel((DetailActionsViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void executeBindings()
    {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageUrl modelGetPager = null;
        final DetailActionsViewModel model = this.model;

        final long CHECKED_NULL = dirtyFlags & 0x3L;

        // With a null model the URL stays null, and loadBackground below is still called with it.
        if (CHECKED_NULL != 0 && model != null) {
            modelGetPager = model.getPager();
        }

        if (CHECKED_NULL != 0) {
            ImageLoader.loadBackground(container, modelGetPager, 120,
                Integer.valueOf(7));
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
            // Replaces pending bits with 0x2; since 0x3 covers it, a full pass reloads the
            // background.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public RecyclerFrameBinding(@Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root, @NonNull final Object[] bindings)
    {
        // Slot 1 is the recycler from SPARSE_VIEWS and slot 0 the container frame; no observable
        // fields.
        super(bindingComponent, root, 0, (NavigatableRecyclerView) bindings[1]);
        this.container = (HorizonFrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    @SuppressWarnings("all")
    public void setModel(final DetailActionsViewModel model)
    {
        this.model = model;
        synchronized (this) {
            // MODEL_VALUE_1 equals 0x1, the model bit read under mask 0x3.
            dirtyFlags |= MODEL_VALUE_1;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
        final int fieldId)
    {
        return false;
    }

    private static final int MODEL_VALUE_1 = 0x1;
}

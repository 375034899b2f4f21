/*
 * Binds a FrequencyChannel and a highlight flag to one FrequencyChannelView. The setters write the
 * inherited model and dirty fields, set bit 0x1 or 0x2 and request a rebind, while invalidateAll
 * sets 0x4. executeBindings applies the highlight under mask 0x6 and the channel under mask 0x5,
 * so a full refresh pushes both and a single setter pushes only its own value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.base2.BindingIds;
import app.frequency.model.FrequencyChannel;
import com.ralrevex.horizongo.core.view.component.frequency.FrequencyChannelView;

public class FrequencyChannelSearchBinding extends BaseViewBinding
{
    @SuppressWarnings("unused")
    public static final IncludedLayouts INCLUDES = null;

    @SuppressWarnings("unused")
    public static final SparseIntArray SPARSE_VIEWS = null;

    @NonNull
    public final FrequencyChannelView channelView;

    @SuppressWarnings("all")
    public long dirtyFlags = -1L;

    public FrequencyChannelSearchBinding(@Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES,
            SPARSE_VIEWS));
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)
    {
        // A viewModel value must be a FrequencyChannel or null, or the cast throws
        // ClassCastException.
        if (BindingIds.viewModel == variableId) {
            setViewModel((FrequencyChannel) variable);
        } else if (BindingIds.highlighted == variableId) {
            // The value must be a non-null Boolean; a null is unboxed here and throws
            // NullPointerException.
            setHighlighted(((Boolean) variable).booleanValue());
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings()
    {
        final long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final FrequencyChannel viewModel = model;
        // dirty holds the highlight value stored by setHighlighted, not a flag bit.
        final boolean highlight = dirty;
        final long APP_BASE2_BINDINGIDS_VIEWMODEL = dirtyFlags & 0x5L;
        final long APP_BASE2_BINDINGIDS_HIGHLIGHT = dirtyFlags & 0x6L;

        // Example: after setViewModel alone the snapshot is 0x1, so 0x6 masks to 0 and only
        // setViewModel below runs; after invalidateAll (0x4) both calls run, highlight first.
        if (APP_BASE2_BINDINGIDS_HIGHLIGHT != 0) {
            channelView.setHighlightState(highlight);
        }

        if (APP_BASE2_BINDINGIDS_VIEWMODEL != 0) {
            // A null model is handed to the view as it is.
            channelView.setViewModel(viewModel);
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
            // Replaces pending bits with 0x4, which falls in both masks.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public FrequencyChannelSearchBinding(@Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root,
        @NonNull final Object[] bindings)
    {
        // No observable fields; bindings[0], the single mapped slot, is the channel view.
        super(bindingComponent, root, 0);
        this.channelView = (FrequencyChannelView) bindings[0];
        this.channelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @SuppressWarnings("all")
    public void setViewModel(final FrequencyChannel viewModel)
    {
        this.model = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @SuppressWarnings("all")
    public void setHighlighted(final boolean highlighted)
    {
        this.dirty = highlighted;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.highlighted);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
        final int fieldId)
    {
        return false;
    }
}

/*
 * Binds a highlight flag to a bordered frame and sets a light font on its label. Bit 0x2 marks a
 * highlight change and 0x4 a full refresh; executeBindings applies the highlight under either bit
 * (mask 0x6) and the font only under 0x4. No observables are registered, so onFieldChange has
 * nothing to handle and returns false.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.base2.BindingIds;
import app.frequency.model.FrequencyChannel;
import app.image2.ViewStyler;
import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;

public class BorderedTextBinding extends BaseHighlightBinding 
{
    @SuppressWarnings("unused")
    public static final IncludedLayouts INCLUDES = null;
    
	@SuppressWarnings("unused")
    public static final SparseIntArray SPARSE_VIEWS = null;
    
    @NonNull
	public final BorderedFrameLayout frame;

	@NonNull
	public final TextView label;

    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 0x4 before any pass runs.
     */
    @SuppressWarnings("all")
    // runtime flags for UI dirtying
    public long dirtyFlags = -1L;

    public BorderedTextBinding(@Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES,
            SPARSE_VIEWS));
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)
    {
        boolean variableSet = true;

        if (BindingIds.viewModel == variableId) {
            setViewModel((FrequencyChannel) variable);
        }
        else if (BindingIds.highlighted == variableId) {
            // The value must be a non-null Boolean; a null is unboxed here and throws
            // NullPointerException.
            setHighlighted(((Boolean) variable).booleanValue());
        }
        else {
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

        // Read once so the whole pass uses a single value even if setHighlighted runs meanwhile.
        final boolean highlight = highlighted;
        final long APP_BASE2_BINDINGIDS_HIGHLIGHT = dirtyFlags & 0x6L;

        if (APP_BASE2_BINDINGIDS_HIGHLIGHT != 0) {
            frame.setHighlightState(highlight);
        }

        final long APP_BASE2_BINDINGIDS_STRINGS = dirtyFlags & 0x4L;

        if (APP_BASE2_BINDINGIDS_STRINGS != 0) {
            ViewStyler.setText(label,
                label.getResources().getString(R.string.font_light));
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
            // Replaces pending bits with 0x4, which falls in both masks, so a full pass redoes the
            // highlight and the font.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public BorderedTextBinding(@Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root,
        @NonNull final Object[] bindings)
    {
        // No observable fields; bindings[0] is the frame and bindings[1] the label, from the 2
        // slots mapped by the first constructor.
        super(bindingComponent, root, 0);
        this.frame = (BorderedFrameLayout) bindings[0];
        this.frame.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @SuppressWarnings("all")
    public void setHighlighted(final boolean highlighted)
    {
        // Field is written before the bit is set, so the pass that reads 0x2 sees the new value.
        this.highlighted = highlighted;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.highlighted);
        super.requestRebind();
    }
    
	/**
	 * Stores nothing and marks no bit, so a viewModel passed through setVariable changes no view
	 * although setVariable returns true.
	 */
	public void setViewModel(final FrequencyChannel viewModel)
	{

	}

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
        final int fieldId)
    {
        return false;
    }
}

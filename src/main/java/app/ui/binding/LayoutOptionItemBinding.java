/*
 * Binds an OptionAdapter.Option to one label, showing its text and its icon as the end drawable.
 * setModel sets bit 0x1 and invalidateAll sets 0x2; the text and icon are applied under mask 0x3,
 * the tint colour list and light font only under 0x2. The model field is inherited and plain, so a
 * value assigned without setModel shows up only after some other bit triggers a pass.
 */
package app.ui.binding;

import app.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.ui.options.OptionAdapter;
import app.image2.ViewStyler;

public class LayoutOptionItemBinding extends BaseIconBinding
{
    @SuppressWarnings("unused")
    public static final IncludedLayouts INCLUDES     = null;

    @SuppressWarnings("unused")
    public static final SparseIntArray  SPARSE_VIEWS = null;

    @NonNull
    public final TextView               label;

    @SuppressWarnings("all")
    public long dirtyFlags = -1L;

    public LayoutOptionItemBinding(@Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES,
            SPARSE_VIEWS));
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)
    {
        boolean variableSet = true;

        // Only BindingIds.option is accepted; any other id returns false.
        if (BindingIds.option == variableId) {
            // The value must be an OptionAdapter.Option or null, or the cast throws
            // ClassCastException.
            setModel((OptionAdapter.Option) variable);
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

        Drawable drawableModelGetIcon = null;
        CharSequence modelGetText = null;

        final OptionAdapter.Option model = this.model;
        final long CHECKED_NULL = dirtyFlags & 0x3L;

        // With a null model both values stay null and are still written below.
        if (CHECKED_NULL != 0 && model != null) {
            modelGetText = model.getText();
            drawableModelGetIcon = model.getIcon();
        }

        if (CHECKED_NULL != 0) {
            // On a full refresh the icon is set before the tint step further down in the same
            // pass, so the tint is applied with the current drawable in place.
            TextViewBindingAdapter.setDrawableEnd(label, drawableModelGetIcon);
            TextViewBindingAdapter.setText(label, modelGetText);
        }

        final long APP_BASE2_BINDINGIDS_STRINGS = dirtyFlags & 0x2L;

        if (APP_BASE2_BINDINGIDS_STRINGS != 0) {
            // Under 0x2 alone, which only invalidateAll sets, so a setModel-only pass does not
            // repeat the tint or font.
            ViewStyler.tintCompoundDrawables(label,
                ViewDataBinding.getColorStateListFromResource(label, R.color.options_selector_image_color));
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
            // Replaces pending bits with 0x2, which also falls in 0x3, so a full pass sets text,
            // icon, tint and font.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public LayoutOptionItemBinding(@Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root, @NonNull final Object[] bindings)
    {
        // No observable fields; bindings[0], the single mapped slot, is the label.
        super(bindingComponent, root, 0);
        this.label = (TextView) bindings[0];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @SuppressWarnings("all")
    public void setModel(final OptionAdapter.Option model)
    {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies BindingIds.model, while setVariable matches BindingIds.option.
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
        final int fieldId)
    {
        return false;
    }
}

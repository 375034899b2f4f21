/*
 * Binds two strings to a layout with a label and a button. Each setter stores its value, marks a
 * dirty bit and requests a rebind. executeBindings then writes the changed text and, on a full
 * rebind, the fonts. The primary text ends up on the button and the secondary text on the label.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.image2.ViewStyler;

public class TitleButtonBinding extends ButtonTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Bits: 0x1 from setSecondaryText, 0x2 from setPrimaryText, 0x4 full rebind.
     */
    public long mDirtyFlags = -1L;

    @SuppressWarnings("All")
    public TitleButtonBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,
            sViewsWithIds));
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (BindingIds.secondaryText == variableId) {
            setSecondaryText((String) variable);
        } else if (BindingIds.primaryText == variableId) {
            setPrimaryText((String) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Stores the value in mPrimaryText and sets 0x1. executeBindings writes mPrimaryText to
     * labelView under mask 0x5, so this text appears on the label.
     */
    @Override
    public void setSecondaryText(@Nullable final String secondaryText) {
        super.mPrimaryText = secondaryText;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BindingIds.secondaryText);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * 0x4 falls in both text masks and in the font mask, so the constructor's call fills the
     * button, the label and the fonts.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * The bindings indices are: 0 root RelativeLayout, 1 label, 2 button. The layout has no
     * observable slots.
     */
    public TitleButtonBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[2], (TextView) bindings[1]);
        primaryButton.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the value in mSecondaryText and sets 0x2. executeBindings writes mSecondaryText to
     * primaryButton under mask 0x6, so this text appears on the button.
     */
    @Override
    public void setPrimaryText(@Nullable final String primaryText) {
        super.mSecondaryText = primaryText;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BindingIds.primaryText);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final String primaryTextString = super.mPrimaryText;
        final String secondaryTextString = super.mSecondaryText;
        // For example, after only setPrimaryText the flags are 0x2: this mask matches while 0x4
        // and 0x5 do not, so only the button text changes.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(primaryButton, secondaryTextString);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewStyler.setText(primaryButton, primaryButton.getResources().getString(R.string.font_light));
            ViewStyler.setText(labelView, labelView.getResources().getString(R.string.font_light));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(labelView, primaryTextString);
        }
    }

    /**
     * No observable fields are registered, so no field change is handled.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}

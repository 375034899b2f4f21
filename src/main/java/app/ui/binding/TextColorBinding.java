/*
 * Binds a text string and a background colour to one TextView. setText and setColor store the
 * value, mark a dirty bit and request a rebind. executeBindings later applies only what changed,
 * and it sets the font on full rebinds.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.image2.ViewStyler;

public class TextColorBinding extends BaseTextColorBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView textView;

    /**
     * Bits: 0x1 colour, 0x2 text, 0x4 full rebind.
     */
    public long mDirtyFlags = -1L;

    @SuppressWarnings("All")
    public TextColorBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
            sIncludes, sViewsWithIds));
    }

    /**
     * The colour must arrive as a non-null Integer because it is unboxed to int, and a null throws
     * a NullPointerException. Ids other than color and text return false.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (BindingIds.color == variableId) {
            setColor((int) variable);
        } else if (BindingIds.text == variableId) {
            setText((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int color = mColor;
        String text = mText;
        // 0x6 means text or full rebind, and 0x5 means colour or full rebind. Flags of 0x1 from
        // setColor alone change only the background and leave the text as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(textView, text);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            textView.setBackgroundColor(color);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewStyler.setText(textView, textView.getResources().getString(R.string.font_light));
        }
    }

    public void setColor(final int color) {
        mColor = color;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BindingIds.color);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    /**
     * 0x4 matches all three masks, so the constructor's call applies text, colour and font once.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * There are no observable slots, and mapBindings supplies a single view at index 0, which is
     * kept as textView.
     */
    public TextColorBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0);
        textView = (TextView) bindings[0];
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setText(@Nullable final String text) {
        mText = text;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is nothing to route.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}

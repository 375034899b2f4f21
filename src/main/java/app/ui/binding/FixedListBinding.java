/*
 * Abstract data-binding base for a layout built around a FixedRecyclerView. It exposes seven
 * bindable values: alpha, background color, end margin, three paddings and a title. Subclasses
 * fill the matching fields and apply them through the abstract setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.recycler.FixedRecyclerView;

public abstract class FixedListBinding extends ViewDataBinding {

    @NonNull
    public final FixedRecyclerView recyclerView;

    public int mAlpha;

    public int mBackgroundColor;

    public int mMarginEnd;

    public int mPaddingBottom;

    public int mPaddingStart;

    public int mPaddingTop;

    public String mTitle;

    /**
     * bindingIndex goes to ViewDataBinding unchanged; FixedRowBinding passes 0 because it
     * registers no observables.
     */
    public FixedListBinding(final Object bindingComponent, final View root, final int bindingIndex,
        final FixedRecyclerView recyclerView) {
        super(bindingComponent, root, bindingIndex);
        this.recyclerView = recyclerView;
    }

    /**
     * Subclasses store the value, mark it dirty and request a rebind, so the views change only on
     * the next executeBindings pass.
     */
    public abstract void setAlpha(final int alpha);

    public abstract void setBackgroundColor(final int color);

    public abstract void setMarginEnd(final int marginEnd);

    public abstract void setPaddingBottom(final int paddingBottom);

    public abstract void setPaddingStart(final int paddingStart);

    public abstract void setPaddingTop(final int paddingTop);

    public abstract void setTitle(@Nullable final String title);

}

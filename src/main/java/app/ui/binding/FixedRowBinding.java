/*
 * Binds seven values onto a row made of a container layout, a title TextView and a
 * FixedRecyclerView. Each setter stores its value, sets its own bit in mDirtyFlags under the
 * object lock and asks for a rebind. executeBindings later copies and clears the bits and updates
 * only the views whose bit, or the full-invalidate bit 128, is set. setVariable is the generic
 * entry point that routes BindingIds values to those setters.
 */
package app.ui.binding;

import app.R;
import android.text.TextUtils;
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
import app.view.image2.ViewUtils;

import com.ralrevex.horizongo.core.view.arch.HorizonLinearLayout;
import com.ralrevex.horizongo.core.view.component.recycler.FixedRecyclerView;

public class FixedRowBinding extends FixedListBinding {

    /**
     * There are no included layouts and no views looked up by id, so mapBindings fills the array
     * from the tagged views alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray                  sViewsWithIds = null;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final HorizonLinearLayout container;

    /**
     * Bit layout: 1 paddingStart, 2 paddingTop, 4 paddingBottom, 8 backgroundColor, 16 alpha, 32
     * title, 64 marginEnd, 128 full invalidate. The -1 start value is replaced by invalidateAll in
     * the constructor.
     */
    public long mDirtyFlags = -1L;

    /**
     * Collects 3 views: index 0 is the container, 1 the title and 2 the recycler.
     */
    public FixedRowBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
        );
    }

    @SuppressWarnings ("ConstantConditions")
    public FixedRowBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are registered, which is why
        // onFieldChange returns false.
        super(component, root, 0,
                (FixedRecyclerView) bindings[2]);
        this.recyclerView.setTag(null);
        this.container = (HorizonLinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then schedules the first
        // full pass with bit 128.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.PADDING_START == variableId) {
            setPaddingStart((int) variable);
        } else if (BindingIds.PADDING_TOP == variableId) {
            setPaddingTop((int) variable);
        } else if (BindingIds.PADDING_BOTTOM == variableId) {
            setPaddingBottom((int) variable);
        } else if (BindingIds.BACKGROUND_COLOR == variableId) {
            setBackgroundColor((int) variable);
        } else if (BindingIds.ALPHA == variableId) {
            setAlpha((int) variable);
        } else if (BindingIds.TITLE == variableId) {
            setTitle((String) variable);
        } else if (BindingIds.MARGIN_END == variableId) {
            setMarginEnd((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPaddingStart(final int paddingStart) {
        // The value is written before the flag is raised, so the next executeBindings reads it;
        // the lock guards only mDirtyFlags.
        mPaddingStart = paddingStart;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.PADDING_START);
        super.requestRebind();
    }

    @Override
    public void setPaddingTop(final int paddingTop) {
        mPaddingTop = paddingTop;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingIds.PADDING_TOP);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // sets fresh bits, which trigger another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Each field is read once into a local, so every view in this pass sees the same values.
        int paddingStart = mPaddingStart;
        int paddingTop = mPaddingTop;
        int paddingBottom = mPaddingBottom;
        int backgroundColor = mBackgroundColor;
        int alpha = mAlpha;
        String title = mTitle;
        int marginEnd = mMarginEnd;

        int titleVisibility = 0;
        boolean isTitleEmpty = false;

        //noinspection PointlessBitwiseExpression
        if ((dirtyFlags & 160L) != 0L) {
            // This runs for the title bit 32 or the full bit 128. For example, setTitle("") leaves
            // the flags at 32, and 32 & 160 is nonzero. The title counts as empty and its
            // visibility becomes GONE; a null title behaves the same way.
            isTitleEmpty = TextUtils.isEmpty(title);
            if ((dirtyFlags & 160L) != 0) {
                if (isTitleEmpty) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            titleVisibility = isTitleEmpty ? View.GONE : View.VISIBLE;
        }

        //noinspection PointlessBitwiseExpression
        if ((dirtyFlags & 144L) != 0) {
            // Alpha (bit 16, mask 144 = 16 | 128): the int is applied as the recycler's left
            // padding and as the title's left margin.
            ViewUtils.setPaddingLeft(this.recyclerView, alpha);
            ViewUtils.setLeftMargin(this.titleView, alpha);
        }

        //noinspection PointlessBitwiseExpression
        if ((dirtyFlags & 192L) != 0) {
            // marginEnd (bit 64) is applied as the container's bottom margin.
            ViewUtils.setBottomMargin(this.container, marginEnd);
        }

        //noinspection PointlessBitwiseExpression
        if ((dirtyFlags & 129L) != 0) {
            // paddingStart (bit 1) is applied as the container's top margin.
            ViewUtils.setTopMargin(this.container, paddingStart);
        }

        //noinspection PointlessBitwiseExpression
        if ((dirtyFlags & 130) != 0) {
            // paddingTop (bit 2) is applied as the container's bottom padding.
            ViewUtils.setPaddingBottom(this.container, paddingTop);
        }

        //noinspection PointlessBitwiseExpression
        if ((dirtyFlags & 132) != 0) {
            // paddingBottom (bit 4) is applied as the container's top padding.
            ViewUtils.setPaddingTop(this.container, paddingBottom);
        }

        //noinspection PointlessBitwiseExpression
        if ((dirtyFlags & 136) != 0) {
            // Background color uses bit 8; the mask is 136 = 8 | 128.
            container.setBackgroundColor(backgroundColor);
        }

        //noinspection PointlessBitwiseExpression
        if ((dirtyFlags & 160L) != 0L) {
            // Text and visibility are applied together, so an empty title both clears the view and
            // hides it.
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleVisibility);
        }

        if ((dirtyFlags & 128L) != 0) {
            // Only bit 128 reaches here, so the light font style is applied on the first pass and
            // after each invalidateAll, not when values change.
            ViewStyler.setText(this.titleView, this.titleView.getResources().getString(R.string.font_light));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any setter's bit has not yet been consumed by executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. It replaces any pending bits with the
            // full-invalidate bit, and every mask in executeBindings includes 128, so all views
            // are refreshed.
            mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object field, int bindingId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public void setBackgroundColor(final int color) {
        mBackgroundColor = color;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BindingIds.BACKGROUND_COLOR);
        super.requestRebind();
    }

    @Override
    public void setAlpha(final int alpha) {
        mAlpha = alpha;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BindingIds.ALPHA);
        super.requestRebind();
    }

    @Override
    public void setMarginEnd(final int marginEnd) {
        mMarginEnd = marginEnd;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(BindingIds.MARGIN_END);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable final String title) {
        mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(BindingIds.TITLE);
        super.requestRebind();
    }

    @Override
    public void setPaddingBottom(final int paddingBottom) {
        mPaddingBottom = paddingBottom;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingIds.PADDING_BOTTOM);
        super.requestRebind();
    }

}

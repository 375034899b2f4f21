/*
 * Holds one GenreViewModel and writes its title into the label. setItem stores the item and sets
 * bit 0x1, while invalidateAll sets 0x2; each then requests a rebind. executeBindings takes and
 * clears the dirty flags under the lock, and if either bit is set it reads the title and applies
 * it to the label. No observables are registered, so the label changes only through setItem or
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.model.genre.GenreViewModel;

import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;

/**
 * Binds a GenreViewModel's title to the label of layout_genre_item. Dirty bits: 0x1 item, 0x2 full
 * rebind.
 */
public class LayoutGenreItemBinding extends ItemBorderedBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 marks every bit dirty until invalidateAll in the constructor narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public LayoutGenreItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * bindings[0] is the root frame and [1] the label, matching the count of 2 given to
     * mapBindings.
     */
    public LayoutGenreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (BorderedFrameLayout) bindings[0], (TextView) bindings[1]);
        this.frame.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false; a value of another type fails the cast with
        // ClassCastException.
        if (BindingIds.item == variableId) {
            setItem((GenreViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(GenreViewModel item) {
        // The field is set before the bit, so the pass that consumes 0x1 sees the new item.
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // A setItem during the pass sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GenreViewModel item = this.item;
        String title = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves the title null, which clears the label.
            if (item != null) {
                title = item.getTitle();
            }
            TextViewBindingAdapter.setText(this.label, title);
        }
    }
}

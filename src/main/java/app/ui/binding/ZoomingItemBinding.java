/*
 * Binds a FrequencyChannel and a selected flag to a zooming tile. The channel's image URL is
 * loaded into the image view, and the flag drives both the frame's highlight state and the
 * highlight view's selected state. Each setter raises its own bit, so a selection change does not
 * reload the image and a new channel does not touch the highlight.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.frequency.model.FrequencyChannel;
import app.image2.ImageLoader;

import com.ralrevex.horizongo.core.view.component.ZoomingFramelayout;

public class ZoomingItemBinding extends ToggleItemBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views: all three views are found by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    public final ZoomingFramelayout mboundView0;
    public final View highlightView;
    public final ImageView mboundView2;

    public ZoomingItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ZoomingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots: FrequencyChannel is read through a plain getter, so a change inside
        // it only shows after setItem is called.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ZoomingFramelayout) bindings[0];
        this.mboundView0.setTag(null);
        this.highlightView = (View) bindings[1];
        this.highlightView.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The initial bit 0x4 is in both masks in executeBindings, so the first pass sets
                // the highlight and loads the image.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A value of the wrong type throws ClassCastException.
        if (BindingIds.item == variableId) {
            setItem((FrequencyChannel) variable);
        }
        else if (BindingIds.selected == variableId) {
            // A null value here unboxes and throws NullPointerException.
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(FrequencyChannel Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FrequencyChannel item = this.item;
        boolean selected = this.selected;
        String itemImageUrl = null;

        // 0x5: item changed, or first pass.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null item leaves the URL null, and that null is passed to ImageLoader as it
                // is.
                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                }
        }
        // 0x6: selected changed, or first pass.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setHighlightState(selected);
            this.highlightView.setSelected(selected);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageLoader.loadUrl(this.mboundView2, itemImageUrl, 0);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): selected
        flag 2 (0x4L): initial binding
    flag mapping end*/
}

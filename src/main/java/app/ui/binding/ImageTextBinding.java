/*
 * Binds one DraggableOptionAdapter.OptionItem onto a row with an icon ImageView and a label
 * TextView. setItemData stores the item in the inherited mModel, marks bit 1 and requests a
 * rebind. executeBindings then loads the item's image into the icon and puts its drawable and
 * title on the label. Bit 2 is the full-invalidate bit set by invalidateAll.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.image.ImageUrl;
import app.image2.ImageLoader;
import app.ui.options.DraggableOptionAdapter;

public class ImageTextBinding extends IconTextBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray  sViewsWithIds = null;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Bits: 1 means the item changed and 2 means a full invalidate; executeBindings tests both
     * together as mask 3.
     */
    public long mDirtyFlags = -1L;

    public ImageTextBinding(final DataBindingComponent bindingComponent, final View root) {
        // Collects 3 views: index 0 is the root LinearLayout, 1 the icon and 2 the label.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public ImageTextBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0,
            (ImageView) bindings[1],
            (TextView) bindings[2]);
        this.icon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (BindingIds.ITEM_DATA == variableId) {
            setItemData((DraggableOptionAdapter.OptionItem) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        Drawable icon = null;
        ImageUrl url = null;
        CharSequence label = null;
        final DraggableOptionAdapter.OptionItem option = mModel;

        // The item's getters are called only when a bit is dirty and an item is present; with a
        // null item the three locals stay null.
        if (((dirtyFlags & 3L) != 0L) && (option != null)) {
            icon = option.getIcon();
            url = option.getAnalytics();
            label = option.getTitle();
        }
        // This block runs even for a null item, so the views are given the null values rather than
        // left with the previous item's data.
        if ((dirtyFlags & 3L) != 0L) {
            // The item's getAnalytics() value is what gets passed to ImageLoader as the image URL.
            ImageLoader.loadImage(this.icon, url, 0);
            TextViewBindingAdapter.setDrawableStart(this.label, icon);
            TextViewBindingAdapter.setText(this.label, label);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with bit 2 alone; because executeBindings tests mask 3,
            // this still forces a full pass.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int index, final Object field, final int bindingId) {
        return false;
    }

    public void setItemData(@Nullable final DraggableOptionAdapter.OptionItem item) {
        // The item is stored in the inherited mModel field, which executeBindings reads on the
        // next pass.
        mModel = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.ITEM_DATA);
        super.requestRebind();
    }

}

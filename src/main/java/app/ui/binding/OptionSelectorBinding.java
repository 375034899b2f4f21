/*
 * Setters record a dirty bit and request a rebind. The later executeBindings pass snapshots and
 * clears the bits, then re-reads the affected observable fields. It also re-registers those fields
 * in slots 0 to 2, so their changes come back through onFieldChange. Those callbacks only set a
 * bit and leave view updates to the next pass.
 */
package app.ui.binding;

import app.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.image.ImageUrl;
import app.player.header.PlayerHeaderViewModel;
import app.image2.ViewStyler;
import app.view.image2.ViewUtils;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;

/**
 * Binds a PlayerHeaderViewModel's title, subtitle and icon, plus an image model, onto an
 * option-selector layout. Each change sets a dirty bit, and executeBindings updates only the views
 * whose bits are set.
 */
public class OptionSelectorBinding extends BaseImageTextBinding {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending updates. The -1 set in the constructor is replaced by invalidateAll's
     * 0x20 before any pass reads it.
     */
    public long mDirtyFlags;
    public final RelativeLayout root;
    public final TextView description;
    
    
    static {
        // There are no included layouts. The id map below puts the view with id
        // fragment_option_selector into slot 4, which the constructor passes to the parent as its
        // frame.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(ResourceIds.fragment_option_selector, 4);
    }
    
    public OptionSelectorBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, OptionSelectorBinding.sIncludes, OptionSelectorBinding.sViewsWithIds));
    }
    
    public OptionSelectorBinding(DataBindingComponent bindingComponent, View view, Object[] array) {
        // Local field count 3 reserves registration slots 0, 1 and 2 for the title, subtitle and
        // icon observables. Array order is 0 root layout, 1 poster image, 2 title, 3 description
        // and 4 the frame found by id.
        super(bindingComponent, view, 3, (HorizonFrameLayout)array[4], (ImageView)array[1], (TextView)array[2]);
        this.mDirtyFlags = -1L;
        this.root = (RelativeLayout)array[0];
        // Each tag is cleared after mapping, removing the binding tag that mapBindings used to
        // locate the view.
        this.root.setTag(null);
        this.description = (TextView)array[3];
        this.description.setTag(null);
        super.poster.setTag(null);
        super.title.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object value) {
        // Returns true for the imageModel and viewModel ids, casting the value to the matching
        // type, and false for any other id. A value of the wrong type throws ClassCastException.
        boolean b = true;
        if (BindingIds.imageModel == variableId) {
            this.setImageModel((ImageUrl)value);
        }
        else {
            if (BindingIds.viewModel != variableId) {
                b = false;
                return b;
            }
            this.setItem((PlayerHeaderViewModel)value);
        }
        return b;
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field ids match the updateRegistration slots in executeBindings: 0 title, 1
        // subtitle, 2 icon. A true result tells the framework to schedule a rebind.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 2: {
                return this.onChangeIcon((ObservableField<Drawable>)object, fieldId);
            }
            case 1: {
                return this.onChangeDescription((ObservableField<String>)object, fieldId);
            }
            case 0: {
                return this.onChangeTitle((ObservableField<String>)object, fieldId);
            }
        }
    }
    
    @Override
    public void executeBindings() {
        long mDirtyFlags;
        // Copying and clearing under the lock means bits set by a setter or field callback after
        // this point are kept for the next pass rather than wiped.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ImageUrl mImage = super.mImage;
        final PlayerHeaderViewModel mItem = super.mItem;
        int iconVisibility = 0;
        Drawable icon = null;
        String descriptionText = null;
        String titleText = null;
        // Dirty bits: 0x1 title, 0x2 description, 0x4 icon, 0x8 image model, 0x10 item, 0x20 set by invalidateAll
        if ((mDirtyFlags & 0x37L) != 0x0L) {
            // Mask 0x31 covers a title change, a new item or a full invalidate. Example: setItem
            // alone leaves 0x10, which passes the title, subtitle and icon masks but not 0x28 or
            // 0x20. So the texts and icon are re-read while the image and fonts stay as they are.
            if ((mDirtyFlags & 0x31L) != 0x0L) {
                ObservableField<String> title;
                if (mItem != null) {
                    title = mItem.getTitle();
                }
                else {
                    title = null;
                }
                // Re-registering slot 0 moves the listener to the new item's title field. If the
                // item or field is null, nothing is watched and the title text stays null.
                this.updateRegistration(0, title);
                if (title != null) {
                    titleText = title.get();
                }
            }
            if ((mDirtyFlags & 0x32L) != 0x0L) {
                ObservableField<String> descriptionField;
                if (mItem != null) {
                    descriptionField = mItem.getSubtitle();
                }
                else {
                    descriptionField = null;
                }
                this.updateRegistration(1, descriptionField);
                if (descriptionField != null) {
                    descriptionText = descriptionField.get();
                }
            }
            if ((mDirtyFlags & 0x34L) != 0x0L) {
                ObservableField<Drawable> iconField;
                if (mItem != null) {
                    iconField = mItem.getIcon();
                }
                else {
                    iconField = null;
                }
                this.updateRegistration(2, iconField);
                if (iconField != null) {
                    icon = iconField.get();
                }
                // A missing icon hides the poster with visibility 8 (GONE) instead of leaving an
                // empty image; otherwise the poster is shown with 0 (VISIBLE).
                final boolean noIcon = icon == null;
                if ((mDirtyFlags & 0x34L) != 0x0L) {
                    mDirtyFlags |= ((noIcon) ? 128L : 64L);
                }
                if (noIcon) {
                    iconVisibility = 8;
                }
                else {
                    iconVisibility = 0;
                }
            }
            else {
                icon = null;
            }
        }
        else {
            descriptionText = null;
            titleText = null;
            icon = null;
        }
        // The image model is bound onto the root layout, not the poster, and only when it changed
        // or on a full invalidate.
        if ((mDirtyFlags & 0x28L) != 0x0L) {
            ViewUtils.bindImage(this.root, mImage);
        }
        if ((mDirtyFlags & 0x32L) != 0x0L) {
            TextViewBindingAdapter.setText(this.description, descriptionText);
        }
        // The font_light string is applied to the description and title only on the invalidate
        // pass, since nothing else sets bit 0x20.
        if ((mDirtyFlags & 0x20L) != 0x0L) {
            ViewStyler.setText(this.description, this.description.getResources().getString(R.string.font_light));
            ViewStyler.setText(super.title, super.title.getResources().getString(R.string.font_light));
        }
        if ((mDirtyFlags & 0x34L) != 0x0L) {
            ImageViewBindingAdapter.setImageDrawable(super.poster, icon);
            super.poster.setVisibility(iconVisibility);
        }
        if ((mDirtyFlags & 0x31L) != 0x0L) {
            TextViewBindingAdapter.setText(super.title, titleText);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but 0x20 alone passes every mask in executeBindings
            // (0x37, 0x31, 0x32, 0x34, 0x28 and 0x20), so every view is refreshed.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }
    
    @Override
    public void setImageModel(final ImageUrl mImage) {
        super.mImage = mImage;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BindingIds.imageModel);
        super.requestRebind();
    }
    
    @Override
    public void setItem(final PlayerHeaderViewModel mItem) {
        super.mItem = mItem;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    
    /**
     * Only the _all field id marks the title dirty, with 0x1. Any other id is ignored and returns
     * false, so no rebind follows. The description and icon callbacks below follow the same rule
     * with 0x2 and 0x4.
     */
    public final boolean onChangeTitle(final ObservableField<String> title, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeDescription(final ObservableField<String> descriptionField, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeIcon(final ObservableField<Drawable> iconField, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
}

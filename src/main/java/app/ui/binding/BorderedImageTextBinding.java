/*
 * Binds a FrequencyCategory and a highlight flag onto a bordered frame with an image and a title.
 * The setters record which input changed as a bit in dirtyFlags (0x1 item, 0x2 highlight, 0x4 full
 * rebind) and request a rebind. executeBindings then updates only the views tied to those bits.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.frequency.model.FrequencyCategory;
import app.image2.ImageLoader;
import app.image2.ViewStyler;
import app.json2.HtmlText;

import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;

public class BorderedImageTextBinding extends HeaderBaseBinding {
    public final BorderedFrameLayout frameLayout;
    public final TextView titleView;
    public final ImageView imageView;

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    public BorderedImageTextBinding(final DataBindingComponent bindingComponent, final View root) {
        // The layout has three views and neither includes nor id-only views, so both lookup tables
        // are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, BorderedImageTextBinding.sIncludes, BorderedImageTextBinding.sViewsWithIds));
    }

    public BorderedImageTextBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        (this.frameLayout = (BorderedFrameLayout) array[0]).setTag(null);
        (this.imageView = (ImageView) array[1]).setTag(null);
        (this.titleView = (TextView) array[2]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone stands for a full rebind. It is part of the item mask 0x5 and the
            // highlight mask 0x6, so every view is refreshed and the font is applied.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object itemData) {
        boolean b = true;
        if (BindingIds.item == n) {
            this.setItemData((FrequencyCategory) itemData);
        } else if (BindingIds.selected != n) {
            b = false;
        } else {
            this.setHighlighted((boolean) itemData);
        }
        return b;
    }

    /**
     * Bit 0x1 makes executeBindings reload the image and the title text.
     */
    public void setItemData(final FrequencyCategory viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    /**
     * Bit 0x2 only refreshes the frame's highlight state.
     */
    public void setHighlighted(final boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        String imageUrl = null;
        String title = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final FrequencyCategory viewModel = this.viewModel;
        final boolean selected = this.selected;
        // The string from getImageUrl goes to the image loader, and the text of the HtmlText from
        // getTitle goes to the title view. A null category or null title leaves both values null.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            HtmlText imageUrl2 = null;
            if (viewModel != null) {
                title = viewModel.getImageUrl();
                imageUrl2 = viewModel.getTitle();
            }
            if (imageUrl2 != null) {
                imageUrl = imageUrl2.getText();
            }
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            this.frameLayout.setHighlightState(selected);
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            ImageLoader.loadUrl(this.imageView, title, 0);
            TextViewBindingAdapter.setText(this.titleView, imageUrl);
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            // Font styling is applied only on a full rebind.
            ViewStyler.setText(this.titleView, this.titleView.getResources().getString(R.string.font_light));
        }
    }
}

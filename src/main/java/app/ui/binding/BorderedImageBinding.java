/*
 * Binds a bordered frame and an image view to a FrequencyChannel and a highlight flag. Setters
 * store the value in an inherited field, OR a dirty bit (1 for the channel, 2 for the highlight, 4
 * for a full refresh) and request a rebind. executeBindings then loads the channel image URL and
 * sets the frame's highlight state, each only when its bits are present.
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

import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;

public class BorderedImageBinding extends BaseBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_BY_ID = null;
    public final BorderedFrameLayout mboundView0;
    public final ImageView channelImage;
    public long mDirtyFlags = -1;

    public BorderedImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_BY_ID));
    }

    public BorderedImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing is registered, so onFieldChange never reports a change
        // and the views update only through the two setters.
        super(bindingComponent, root, 0);
        mboundView0 = (BorderedFrameLayout) bindings[0];
        mboundView0.setTag(null);
        channelImage = (ImageView) bindings[1];
        channelImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is part of both masks, 5 and 6, so a full refresh redraws the highlight and
            // reloads the image.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            setChannel((FrequencyChannel) variable);
        } else if (BindingIds.selected == variableId) {
            // Unboxes the value, so a null passed for BindingIds.selected throws NullPointerException.
            setHighlighted(((Boolean) variable).booleanValue());
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final FrequencyChannel channel = model;
        // The highlight flag lives in the inherited isLoading field, written by setHighlighted.
        boolean loading = isLoading;
        String imageBigUrl = null;

        if ((dirtyFlags & 5L) != 0) {

            if (channel != null) {
                // A null channel leaves the URL null; it is still passed to loadUrl under mask 5.
                imageBigUrl = channel.getImageUrl();
            }
        }
        if ((dirtyFlags & 6L) != 0) {
            // Mask 6 means only a highlight change or a full refresh touches the frame; a new
            // channel alone leaves it as is.
            mboundView0.setHighlightState(loading);
        }
        if ((dirtyFlags & 5L) != 0) {
            ImageView imageView = channelImage;
            String url = imageBigUrl;
            ImageLoader.loadUrl(imageView, url, 0);
        }
    }

    public void setChannel(FrequencyChannel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    public void setHighlighted(boolean isLoading) {
        this.isLoading = isLoading;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }
}

/*
 * Binds an image list, a caption and a top icon to an ImageCollectionView and a TextView. Each
 * setter stores its value in the base class field, ORs its own bit into dirtyFlags and requests a
 * rebind; executeBindings then applies only the values whose bit, or the initial bit, is set.
 * There are no observable fields, so updates arrive only through the setters or setVariable.
 */
package app.ui.binding;

import app.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.image.ImageUrl;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.image.ImageCollectionView;

import java.util.List;

public class ImageCollectionItemBinding extends ImageCollectionBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public static final SparseIntArray viewIdsMap = null;

    public final TextView text3;
    /**
     * Bits: 0x1 icon, 0x2 images, 0x4 text, 0x8 initial bind set by invalidateAll, which also
     * overwrites the -1 initializer during construction.
     */
    public long dirtyFlags = -1;

    public ImageCollectionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdsMap));
    }

    public ImageCollectionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0
                , (ImageCollectionView) objects[0]
        );
        this.imageCollection.setTag(null);
        this.text3 = (TextView) objects[1];
        this.text3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Three ids are accepted; any other returns false without change, and a value of the wrong
        // type fails its cast with ClassCastException.
        if (BindingIds.icon == variableId) {
            setIcon((Drawable) variable);
        } else if (BindingIds.images == variableId) {
            setImages((List<ImageUrl>) variable);
        } else if (BindingIds.text == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setIcon(Drawable icon) {
        this.mIcon = icon;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.icon);
        super.requestRebind();
    }

    public void setImages(List<ImageUrl> images) {
        this.mImages = images;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.images);
        super.requestRebind();
    }

    public void setText(String text) {
        this.mText = text;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.util.List<ImageUrl> images = null;
        android.graphics.drawable.Drawable icon = null;
        java.lang.String text = null;
        // The flags are snapshotted and cleared under the lock, while the three values are read
        // afterwards without it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        images = mImages;
        icon = mIcon;
        text = mText;

        // Each mask is one variable's bit plus 0x8: 0xa images, 0x9 icon, 0xc text. For example
        // setText alone leaves 0x4, so only the text block runs and the image list and icon are
        // not reapplied.
        if ((dirtyFlags & 0xaL) != 0) {
            this.imageCollection.setImages(images);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.text3, icon);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text3, text);
        }
        // text3 receives the font_light string through ViewStyler only on the initial or
        // invalidateAll pass.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewStyler.setText(this.text3, this.text3.getResources().getString(R.string.font_light));
        }
    }
}

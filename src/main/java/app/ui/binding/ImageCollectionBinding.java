/*
 * Abstract binding base that keeps the layout's ImageCollectionView and three variable slots, an
 * image URL list, a text string and an icon drawable, which ImageCollectionItemBinding fills
 * through its setters and reads in executeBindings.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.image.ImageUrl;

import com.ralrevex.horizongo.core.view.image.ImageCollectionView;

import java.util.List;

public abstract class ImageCollectionBinding extends ViewDataBinding {
    public final ImageCollectionView imageCollection;
    public List<ImageUrl> mImages;
    public String mText;
    public Drawable mIcon;

    public ImageCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageCollectionView imageCollection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageCollection = imageCollection;
    }
}

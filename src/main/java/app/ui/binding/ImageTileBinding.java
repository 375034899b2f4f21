/*
 * Holds the poster, image collection and label views of an image tile, together with five public
 * data fields: an image list, a poster view model, a title, a subtitle and a placeholder drawable.
 * These fields have no setters here and start as null. The constructor only stores the three
 * views: container as poster, imageView as imageCollection and text as label.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.image.ImageUrl;
import app.channels.list.PosterViewModel;

import com.ralrevex.horizongo.core.view.component.poster.PosterView;
import com.ralrevex.horizongo.core.view.image.ImageCollectionView;

import java.util.List;

public abstract class ImageTileBinding extends ViewDataBinding {

    public final PosterView poster;
    public final ImageCollectionView imageCollection;
    public final TextView label;

    public ImageTileBinding(final Object bindingComponent, final View root, final int localFieldCount,
                            final PosterView container,
                            final ImageCollectionView imageView,
                            final TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.poster = container;
        this.imageCollection = imageView;
        this.label = text;
    }

    public List<ImageUrl> images;

    public PosterViewModel imageModel;

    public String title;

    public String subtitle;

    public Drawable placeholder;
}

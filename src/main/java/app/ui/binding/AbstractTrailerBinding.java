/*
 * Abstract data-binding base for a trailer layout that keeps the preview image and TrailerView and
 * holds the DetailsViewModel; TrailerPlayBinding implements setTrailer and loads the image from
 * the model's observable image field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.detail.TrailerView;

import app.detail.DetailsViewModel;

public abstract class AbstractTrailerBinding extends ViewDataBinding {

    public final ImageView image;
    public final TrailerView trailerView;
    public DetailsViewModel trailer;

    public AbstractTrailerBinding(Object bindingComponent, View root, int localFieldCount, ImageView image,
                                  TrailerView trailerView, ImageView trailerPlay) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.trailerView = trailerView;
    }

    public abstract void setTrailer(DetailsViewModel trailer);
}

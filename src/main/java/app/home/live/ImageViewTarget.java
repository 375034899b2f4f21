/*
 * Picasso target that sets the loaded bitmap on the image view it wraps; placeholder and failure
 * callbacks do nothing, so a failed load leaves the view's current image unchanged.
 */
package app.home.live;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class ImageViewTarget implements Target {
    public final ImageView imageView;

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        ImageView imageView = this.imageView;
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onPrepareLoad(Drawable placeholder) {
    }

    @Override
    public void onBitmapFailed(Exception error, Drawable errorDrawable) {
    }

    /**
     * The view is held strongly for as long as the target lives.
     */
    public ImageViewTarget(ImageView imageView) {
        this.imageView = imageView;
    }
}

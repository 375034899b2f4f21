/*
 * Picasso target that puts a loaded bitmap into the wrapped image view and does nothing on
 * placeholder or failure.
 */
package app.home.live;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public final class AnimatedImageTarget implements Target {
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
     * Only the image view is stored; the handler, channel list and index are accepted but not
     * kept.
     */
    public AnimatedImageTarget(PageChangeHandler handler, ImageView imageView, List channels, Integer index) {
        this.imageView = imageView;
    }
}

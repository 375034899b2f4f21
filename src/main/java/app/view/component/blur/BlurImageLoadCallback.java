/*
 * Picasso target that supplies an ExtremeBlurredImageView with its source image. Before a load,
 * both the source and blurred images are cleared and the view is redrawn. On success the new
 * source is set, the old blurred image is dropped and the blurred image is read back before
 * redrawing.
 */
package app.view.component.blur;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ralrevex.horizongo.core.view.component.blur.ExtremeBlurredImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class BlurImageLoadCallback implements Target {
    public final ExtremeBlurredImageView view;

    @Override
    public void onPrepareLoad(Drawable drawable) {
        view.setBlurredImage$androidtv_release(null);
        view.setSourceImage$androidtv_release(null);
        view.invalidate();
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable drawable) {
        // The error is passed to LogFacade.error, then both images are cleared as they are before a
        // load.
        app.log.LogFacade.error(e);
        view.setBlurredImage$androidtv_release(null);
        view.setSourceImage$androidtv_release(null);
        view.invalidate();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        view.setSourceImage$androidtv_release(bitmap);
        // Dropping the old blurred image means a blur of the previous source is not kept alongside
        // the new one.
        view.setBlurredImage$androidtv_release(null);
        // Runs after the new source is set and the blurred image is cleared, so the getter sees
        // that state; its return value is unused.
        view.getBlurredImage$androidtv_release();
        view.invalidate();
    }

    public BlurImageLoadCallback(ExtremeBlurredImageView view) {
        this.view = view;
    }
}

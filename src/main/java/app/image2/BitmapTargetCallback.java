package app.image2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.log.LogFacade;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Sets a loaded bitmap as the holder view's background. A failure only logs and leaves the
 * background as it was.
 */
public final class BitmapTargetCallback implements Target {
    public final BackgroundLoadAction holder;

    public BitmapTargetCallback(BackgroundLoadAction backgroundLoadAction) {
        this.holder = backgroundLoadAction;
    }

    @Override // Target
    public void onBitmapFailed(Exception exc, Drawable drawable) {
        LogFacade.error(exc);
    }

    @Override // Target
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        View view = this.holder.view;
        BitmapDrawable bitmapDrawable = new BitmapDrawable(view.getResources(), bitmap);
        // The alpha follows Drawable.setAlpha's scale of 0 to 255.
        bitmapDrawable.setAlpha(this.holder.alpha);
        view.setBackground(bitmapDrawable);
    }

    @Override // Target
    public void onPrepareLoad(Drawable drawable) {
    }
}

package app.image2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.log.LogFacade;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Sets a loaded bitmap as the load action's view background. A failure only logs and leaves the
 * background as it was.
 */
public final class BitmapTargetCallback implements Target {
    public final BackgroundLoadAction loadAction;

    public BitmapTargetCallback(BackgroundLoadAction backgroundLoadAction) {
        this.loadAction = backgroundLoadAction;
    }

    @Override // Target
    public void onBitmapFailed(Exception exc, Drawable drawable) {
        LogFacade.error(exc);
    }

    @Override // Target
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        View view = this.loadAction.view;
        BitmapDrawable bitmapDrawable = new BitmapDrawable(view.getResources(), bitmap);
        // The alpha follows Drawable.setAlpha's scale of 0 to 255.
        bitmapDrawable.setAlpha(this.loadAction.alpha);
        view.setBackground(bitmapDrawable);
    }

    @Override // Target
    public void onPrepareLoad(Drawable drawable) {
    }
}

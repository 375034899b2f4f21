package app.image2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.log.LogFacade;

import c.j.b.E;
import c.j.b.S;

/**
 * Sets a loaded bitmap as the holder view's background. A failure only logs and leaves the
 * background as it was.
 */
public final class BitmapTargetCallback implements S {
    public final BackgroundLoadAction holder;

    public BitmapTargetCallback(BackgroundLoadAction backgroundLoadAction) {
        this.holder = backgroundLoadAction;
    }

    @Override // c.j.b.S
    public void a(Exception exc, Drawable drawable) {
        LogFacade.error(exc);
    }

    @Override // c.j.b.S
    public void a(Bitmap bitmap, E.d_2 from) {
        View view = this.holder.view;
        BitmapDrawable bitmapDrawable = new BitmapDrawable(view.getResources(), bitmap);
        // The alpha follows Drawable.setAlpha's scale of 0 to 255.
        bitmapDrawable.setAlpha(this.holder.alpha);
        view.setBackground(bitmapDrawable);
    }

    @Override // c.j.b.S
    public void a(Drawable drawable) {
    }
}

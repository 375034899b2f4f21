package app.image2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.base2.ResourceIds;
import app.log.LogFacade;
import app.ui.blur.FadeInDrawable;

import c.j.b.E;
import c.j.b.S;

/**
 * Background target that clears the ResourceIds.target tag once a load ends, on success or on
 * failure.
 */
public final class TargetTagClearer implements S {
    public final View view;

    public TargetTagClearer(View view) {
        this.view = view;
    }

    @Override // c.j.b.S
    public void a(Exception exc, Drawable drawable) {
        LogFacade.error(exc);
        // Cleared on failure too, so the tag never points at a finished load.
        this.view.setTag(ResourceIds.target, null);
    }

    // Fades in images that did not come from the memory cache.
    @Override // c.j.b.S
    public void a(Bitmap bitmap, E.d_2 from) {
        if (from != E.d_2.MEMORY) {
            this.view.setBackground(new FadeInDrawable(this.view.getContext().getResources(), bitmap, 0.0f, 4, null));
        } else {
            // A bitmap from the memory cache is shown at once, with no fade.
            this.view.setBackground(new BitmapDrawable(this.view.getContext().getResources(), bitmap));
        }
        this.view.setTag(ResourceIds.target, null);
    }

    @Override // c.j.b.S
    public void a(Drawable drawable) {
    }
}

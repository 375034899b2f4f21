/*
 * A Picasso target that sets a loaded bitmap as a view's background. Both outcomes end by setting
 * the view's ResourceIds.target tag to null. A failure only logs and leaves the background
 * unchanged.
 */
package app.image2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.base2.ResourceIds;
import app.log.LogFacade;
import app.ui.blur.FadeInDrawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class TargetTagClearer implements Target {
    public final View view;

    public TargetTagClearer(View view) {
        this.view = view;
    }

    @Override // Target
    public void onBitmapFailed(Exception exc, Drawable drawable) {
        LogFacade.error(exc);
        this.view.setTag(ResourceIds.target, null);
    }

    // Fades in images that did not come from the memory cache.
    @Override // Target
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        if (from != Picasso.LoadedFrom.MEMORY) {
            this.view.setBackground(new FadeInDrawable(this.view.getContext().getResources(), bitmap, 0.0f, 4, null));
        } else {
            // A memory hit is drawn at once with a plain BitmapDrawable.
            this.view.setBackground(new BitmapDrawable(this.view.getContext().getResources(), bitmap));
        }
        this.view.setTag(ResourceIds.target, null);
    }

    @Override // Target
    public void onPrepareLoad(Drawable drawable) {
    }
}

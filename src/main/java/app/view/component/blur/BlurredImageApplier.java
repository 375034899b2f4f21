/*
 * One-argument Kotlin function that installs a finished blurred bitmap on its view. It stores the
 * bitmap, sizes the view's bitmap bounds to match, redraws and then starts the view's fade-in.
 */
package app.view.component.blur;

import android.graphics.Bitmap;

import com.ralrevex.horizongo.core.view.component.blur.ExtremeBlurredImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BlurredImageApplier extends Lambda implements Function1 {

    public final ExtremeBlurredImageView view;

    public final void applyBlur(Bitmap bitmap)
    {
        view.setBlurredImage$androidtv_release(bitmap);
        // Bounds go from (0,0) to the bitmap's own size; for example, a 320x180 blur gives a
        // 320x180 rectangle. The bitmap must be non-null because its width and height are read
        // here.
        ExtremeBlurredImageView.getBitmapBounds(view).set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        view.invalidate();
        ExtremeBlurredImageView.fadeInView(view);
    }


    @Override
    public Object invoke(Object p1) {
        applyBlur((Bitmap) p1);
        return Unit.INSTANCE;
    }

    public BlurredImageApplier(ExtremeBlurredImageView view) {
        super(1);
        this.view = view;
    }
}
